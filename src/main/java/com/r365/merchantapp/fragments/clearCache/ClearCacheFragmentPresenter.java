/*
 * Bridges model callbacks to the clear-cache view. The fragment constructs it with itself as the
 * view, and the constructor creates its own model instance. Error and failure callbacks hide
 * progress and show an error dialog, while success does nothing. No shown code calls into the
 * model.
 */
package com.r365.merchantapp.fragments.clearCache;

import android.util.Log;

import com.r365.merchantapp.models.responseDTOs.ErrorResponse;

public class ClearCacheFragmentPresenter implements ClearCacheFragmentContract.Presenter, ClearCacheFragmentContract.Model.OnCallFinishListener {

    private final ClearCacheFragmentContract.View clearCacheFragmentView;
    private final ClearCacheFragmentContract.Model clearCacheFragmentModel;

    /**
     * Constructor
     *
     * @param clearCacheFragmentView View
     */
    public ClearCacheFragmentPresenter(ClearCacheFragmentContract.View clearCacheFragmentView) {
        this.clearCacheFragmentView = clearCacheFragmentView;
        this.clearCacheFragmentModel = new ClearCacheFragmentModel();
    }

    @Override
    public void onDestroy() {

        Log.e("ClearCacheFragment", "--onDestroy");

    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Hides progress before showing the error, so the spinner or progress dialog does not sit
        // over the error dialog.
        clearCacheFragmentView.hideProgress();
        clearCacheFragmentView.showErrorResponse(errorResponse);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Replaces any throwable with the same fixed message and code, so the throwable's own
        // cause never reaches the user. Unlike onError, the error is shown before progress is
        // hidden.
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setResponseMessage("Error: Failed to connect network");
        errorResponse.setResponseCode("11111");
        clearCacheFragmentView.showErrorResponse(errorResponse);
        clearCacheFragmentView.hideProgress();
    }
}
