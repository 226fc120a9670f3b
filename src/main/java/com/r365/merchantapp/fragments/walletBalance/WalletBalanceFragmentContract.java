/*
 * Groups the three interfaces of the wallet balance screen. The fragment implements View, the
 * presenter implements both Presenter and the Model's OnCallFinishListener, and the model
 * implements Model. The presenter drives the view's progress and result methods, and the model
 * reports back through OnCallFinishListener.
 */
package com.r365.merchantapp.fragments.walletBalance;

import android.content.Context;

import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.WalletBalanceResponse;

import java.util.HashMap;

public class WalletBalanceFragmentContract {

    interface View {

        void showProgress();

        void hideProgress();

        void setWalletBalanceView(WalletBalanceResponse walletBalanceResponse);

        void showErrorResponse(ErrorResponse errorResponse);

    }

    interface Presenter {

        void callWalletBalanceAPI(Context context);

        void onDestroy();
    }

    interface Model {

        interface OnCallFinishListener {

            void onSuccess(WalletBalanceResponse walletBalanceResponse);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);

            void onSuccess(String s);

        }

        void getWalletBalance(OnCallFinishListener listener, HashMap<String, Integer> hashMap, Context context);
    }
}
