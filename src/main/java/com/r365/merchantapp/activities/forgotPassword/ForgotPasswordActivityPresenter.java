/*
 * Connects the forgot-password view to the model. It starts the request, shows the spinner, and
 * receives the model's results as its OnCallFinishListener. Every outcome hides the spinner, and
 * success and server-error replies both end in setForgotPasswordResponseToView.
 */
package com.r365.merchantapp.activities.forgotPassword;

import android.content.Context;

import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.ForgotPasswordResponse;

import java.util.HashMap;

public class ForgotPasswordActivityPresenter implements ForgotPasswordActivityContract.Presenter, ForgotPasswordActivityContract.Model.OnCallFinishListener {

    private final ForgotPasswordActivityContract.View forgotPasswordActivityView;
    private final ForgotPasswordActivityContract.Model forgotPasswordActivityModel;

    public ForgotPasswordActivityPresenter(ForgotPasswordActivityContract.View forgotPasswordActivityView) {
        this.forgotPasswordActivityView = forgotPasswordActivityView;
        // The presenter always creates its own model, so the view only ever supplies itself.
        forgotPasswordActivityModel = new ForgotPasswordActivityModel();
    }

    @Override
    public void callforgotPasswordAPI(HashMap<String, String> forgotPasswordRequestMap,
                            Context mContext) {
        forgotPasswordActivityModel.callForgotPasswordAPI(ForgotPasswordActivityPresenter.this, forgotPasswordRequestMap, mContext);
        // Showing the spinner after enqueue is still in time, because the model's callbacks arrive
        // later on the main thread and never during this call.
        forgotPasswordActivityView.showProgress();
    }

    @Override
    public void onSuccess(ForgotPasswordResponse forgotPasswordResponse) {
        forgotPasswordActivityView.setForgotPasswordResponseToView(forgotPasswordResponse);
        forgotPasswordActivityView.hideProgress();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // The server's message is shown the same way as a success reply. Failures only hide the
        // spinner, next to the model's transport-failure toast.
        forgotPasswordActivityView.hideProgress();
        // A null ErrorResponse, for example from an empty error body, only hides the spinner and
        // shows no message.
        if (errorResponse != null) {
            // Only the message is copied into the new reply, since the view reads nothing else
            // from it.
            ForgotPasswordResponse reply = new ForgotPasswordResponse();
            reply.setResponseMessage(errorResponse.getResponseMessage());
            forgotPasswordActivityView.setForgotPasswordResponseToView(reply);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        forgotPasswordActivityView.hideProgress();
    }

    /**
     * Releases nothing, so a request still in flight will call back into the view when it
     * finishes.
     */
    @Override
    public void onDestroy() {

    }
}
