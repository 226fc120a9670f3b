/*
 * Declares the three roles of the wallet top-up screen. The View shows progress and results, the
 * Presenter starts the request and is released with onDestroy, and the Model sends the request and
 * reports the outcome through OnCallFinishListener. View, Presenter and Model have no access
 * modifier, so only this package can use them.
 */
package com.r365.merchantapp.fragments.reqWalletTopup;

import android.content.Context;

import com.r365.merchantapp.models.requestDTOs.WalletTopupRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.WalletTopupResponse;

public class ReqWalletTopupFragmentContract {

    interface View {
        void showProgress();

        void hideProgress();

        void setWalletTopupResponseToView(WalletTopupResponse walletTopupResponse);
        void showErrorResponse(ErrorResponse errorResponse);
    }

    interface Presenter {
        void callWalletTopupAPI(Context context, Float topupAmount);
        void onDestroy();
    }

    interface Model {
        interface OnCallFinishListener {

            void onSuccess(String message);

            void onSuccess(WalletTopupResponse walletTopupResponse);

            void onError(ErrorResponse errorResponse);

            void onFailure(Throwable t);
        }

        void reqWalletTopup(OnCallFinishListener onCallFinishedListener, WalletTopupRequest walletTopupRequest, Context context);
    }


}
