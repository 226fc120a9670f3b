/*
 * Connects the help view to HelpFragmentModel. callHelpDetailsAPI shows progress, reads the ids
 * from shared preferences and starts the request with this presenter as the listener. Every
 * listener outcome hides the progress before any result is passed on. Failures end with only the
 * model's toast, while errors open the view's error dialog.
 */
package com.r365.merchantapp.fragments.help;

import android.content.Context;

import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.HelpDetails;
import com.r365.merchantapp.utils.SharedPrefsHandler;

import java.util.HashMap;

public class HelpFragmentPresenter implements HelpFragmentContract.Presenter, HelpFragmentContract.Model.OnCallFinishListener {

    private final HelpFragmentContract.View helpFragmentView;
    private final HelpFragmentContract.Model helpFragmentModel;

    public HelpFragmentPresenter(HelpFragmentContract.View helpFragmentView) {
        this.helpFragmentView = helpFragmentView;
        helpFragmentModel = new HelpFragmentModel();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void callHelpDetailsAPI(Context mContext) {

        helpFragmentView.showProgress();

        SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(mContext);
        HashMap<String, Integer> tidAndMid = new HashMap<>();
        // The ids are read as ints and boxed into the map that the model sends with the request.
        tidAndMid.put("TID", sharedPrefsHandler.getIntData("TID"));
        tidAndMid.put("MID", sharedPrefsHandler.getIntData("MID"));

        helpFragmentModel.getHelpDetails( this,tidAndMid,mContext);
    }

    /**
     * Only hides the spinner; no dialog is shown, so the screen keeps its current contents.
     */
    @Override
    public void onFailure(Throwable t) {
        helpFragmentView.hideProgress();
    }

    @Override
    public void onSuccess(HelpDetails helpDetails) {
        helpFragmentView.hideProgress();
        helpFragmentView.seHelpDetailsToViews(helpDetails);
    }

    @Override
    public void onSuccess(String success) {

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        helpFragmentView.hideProgress();
        helpFragmentView.showErrorResponse(errorResponse);
    }
}
