/*
 * Turns the fragment's amount into a WalletTopupRequest, starts progress and hands the request to
 * the model. It then maps each model outcome to view calls: success hides progress and shows the
 * result, and server errors hide progress and show the error. Network failures are first converted
 * into a fixed error and then shown the same way.
 */
package com.r365.merchantapp.fragments.reqWalletTopup;

import android.content.Context;
import android.util.Log;

import com.r365.merchantapp.models.requestDTOs.WalletTopupRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.WalletTopupResponse;
import com.r365.merchantapp.utils.SharedPrefsHandler;

/**
 * Presenter for the top-up dialog. It also serves as the model's listener and keeps a reference to
 * the view until onDestroy; results that arrive later are dropped.
 */
public class ReqWalletTopupFragmentPresenter implements ReqWalletTopupFragmentContract.Presenter,
        ReqWalletTopupFragmentContract.Model.OnCallFinishListener {

    private ReqWalletTopupFragmentContract.View reqWalletTopupFragmentView;
    private final ReqWalletTopupFragmentContract.Model reqWalletTopupFragmentModel;

    public ReqWalletTopupFragmentPresenter(ReqWalletTopupFragmentContract.View reqWalletTopupFragmentView) {
        this.reqWalletTopupFragmentView = reqWalletTopupFragmentView;
        reqWalletTopupFragmentModel = new ReqWalletTopupFragmentModel();
    }

    /**
     * Left empty; the model in this package reports success only through the WalletTopupResponse
     * overload.
     */
    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onSuccess(WalletTopupResponse walletTopupResponse) {
        // There is no null check here. Once onDestroy has cleared the view, the first call throws
        // NullPointerException, and the catch turns it into a printed stack trace instead of a
        // crash.
        try {

            reqWalletTopupFragmentView.hideProgress();
            reqWalletTopupFragmentView.setWalletTopupResponseToView(walletTopupResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (reqWalletTopupFragmentView == null) return;
        reqWalletTopupFragmentView.hideProgress();
        reqWalletTopupFragmentView.showErrorResponse(errorResponse);
    }

    @Override
    public void onFailure(Throwable t) {
        if (reqWalletTopupFragmentView == null) return;
        // A transport failure has no server body, so a fixed message and the code 11111 are filled
        // in. The fragment then shows it in the same failure dialog as Error Code: 11111.
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setResponseMessage("Error: Failed to connect network");
        errorResponse.setResponseCode("11111");
        reqWalletTopupFragmentView.showErrorResponse(errorResponse);

        reqWalletTopupFragmentView.hideProgress();
    }

    @Override
    public void callWalletTopupAPI(Context context, Float amount) {
        // Progress starts before the request is built; each listener outcome that reaches a live
        // view hides it again.
        reqWalletTopupFragmentView.showProgress();
        WalletTopupRequest walletTopupRequest = new WalletTopupRequest();

        SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);
        // MID, TID and CID come from shared preferences as ints. The amount is sent as text from
        // Float.toString, so 250 becomes 250.0 and 1234.5 stays 1234.5.
        walletTopupRequest.setMID(sharedPrefsHandler.getIntData("MID"));
        walletTopupRequest.setTID(sharedPrefsHandler.getIntData("TID"));
        walletTopupRequest.setCID(sharedPrefsHandler.getIntData("CID"));
        walletTopupRequest.setTopupAmount(String.valueOf(amount));

        reqWalletTopupFragmentModel.reqWalletTopup(this, walletTopupRequest, context);
    }
    @Override
    public void onDestroy() {

        Log.e("ReqWalletTopUpFragment", "--onDestroy");
        // onError and onFailure test this null before touching the view.
        reqWalletTopupFragmentView = null;
    }
}
