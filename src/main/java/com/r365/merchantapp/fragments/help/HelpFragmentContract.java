/*
 * Declares the contracts for the help screen. The presenter drives the View's progress and result
 * methods, and the Model reports how a help-details request ended through OnCallFinishListener.
 */
package com.r365.merchantapp.fragments.help;

import android.content.Context;

import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.HelpDetails;

import java.util.HashMap;

public class HelpFragmentContract {
    interface View {
        void showProgress();

        void hideProgress();

        void seHelpDetailsToViews(HelpDetails helpDetails);

        void showErrorResponse(ErrorResponse errorResponse);
    }

    interface Model {
        interface OnCallFinishListener {
            void onSuccess(HelpDetails helpDetails);

            /**
             * A String success callback alongside the HelpDetails one; HelpFragmentPresenter gives
             * it an empty body.
             */
            void onSuccess(String success);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);
        }

        /**
         * tidAndMid holds the int values the presenter stores under the keys "TID" and "MID".
         */
        void getHelpDetails(OnCallFinishListener onCallFinishedListener, HashMap<String, Integer> tidAndMid, Context mContext);
    }

    interface Presenter {
        void callHelpDetailsAPI(Context mContext);

        void onDestroy();
    }
}
