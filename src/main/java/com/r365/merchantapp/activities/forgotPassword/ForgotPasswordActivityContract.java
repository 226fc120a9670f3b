/*
 * Declares the roles in the forgot-password flow. The View renders progress and the reply, the
 * Presenter starts the request, and the Model runs the call and reports back through
 * OnCallFinishListener. The presenter implements both Presenter and the listener, so it sits
 * between the model's callbacks and the view.
 */
package com.r365.merchantapp.activities.forgotPassword;

import android.content.Context;

import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.ForgotPasswordResponse;

import java.util.HashMap;

public interface ForgotPasswordActivityContract {
    interface View
    {
        void setForgotPasswordResponseToView(ForgotPasswordResponse forgotPasswordResponse);
        void showProgress();
        void hideProgress();
    }

    interface Presenter
    {
        void callforgotPasswordAPI(HashMap<String, String> forgotPasswordRequestMap,
                                   Context mContext);
        void onDestroy();
    }

    interface Model
    {
        /**
         * onSuccess carries a reply with a success code, onError carries a parsed server error,
         * and onFailure carries an exception from parsing or transport.
         */
        interface OnCallFinishListener
        {
            void onSuccess(ForgotPasswordResponse forgotPasswordResponse);
            void onError(ErrorResponse errorResponse);
            void onFailure(Throwable t);
        }

        void callForgotPasswordAPI(OnCallFinishListener onCallFinishListener, HashMap<String, String> forgotPasswordRequestMap,
                           Context mContext);
    }
}
