/*
 * Connects the wallet balance view to its model. callWalletBalanceAPI shows the spinner, builds
 * the request map and hands itself to the model as the listener. Every model callback it acts on
 * hides the spinner first; onSuccess then fills the view, and onError opens the error display.
 * onFailure only hides the spinner.
 */
package com.r365.merchantapp.fragments.walletBalance;

import android.content.Context;

import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.WalletBalanceResponse;
import com.r365.merchantapp.utils.SharedPrefsHandler;

import java.util.HashMap;

public class WalletBalanceFragmentPresenter implements WalletBalanceFragmentContract.Presenter, WalletBalanceFragmentContract.Model.OnCallFinishListener {

    private final WalletBalanceFragmentContract.View walletBalanceFragmentView;
    private final WalletBalanceFragmentContract.Model walletBalanceFragmentModel;

    public WalletBalanceFragmentPresenter(WalletBalanceFragmentContract.View walletBalanceFragmentView) {
        this.walletBalanceFragmentView = walletBalanceFragmentView;
        this.walletBalanceFragmentModel = new WalletBalanceFragmentModel();
    }


    @Override
    public void onSuccess(WalletBalanceResponse walletBalanceResponse) {

        walletBalanceFragmentView.hideProgress();
        walletBalanceFragmentView.setWalletBalanceView(walletBalanceResponse);

    }

    @Override
    public void onFailure(Throwable t) {
        walletBalanceFragmentView.hideProgress();

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        walletBalanceFragmentView.hideProgress();
        walletBalanceFragmentView.showErrorResponse(errorResponse);
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void callWalletBalanceAPI(Context context) {
        walletBalanceFragmentView.showProgress();
        // MID is read from preferences on each call, so a retry sends whatever value is stored
        // under the key "MID" at that moment.
        SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("MID", sharedPrefsHandler.getIntData("MID"));
        walletBalanceFragmentModel.getWalletBalance(this, hashMap, context);
    }
}
