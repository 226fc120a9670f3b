package com.r365.merchantapp.fragments.clearCache;

import com.r365.merchantapp.models.responseDTOs.ErrorResponse;

/**
 * This specifies the contract between the view and the presenter.
 */
public class ClearCacheFragmentContract {


    /**
     * Presenter Methods
     */
    interface Presenter {

        /**
         * Called when the view is going away.
         */
        void onDestroy();
    }

    /**
     * View Methods
     */
    interface View {

        void showProgress();

        void hideProgress();

        void showErrorResponse(ErrorResponse errorResponse);


    }

    /**
     * Model Methods
     */
    interface Model {

        /**
         * Ways a model call can end: success with a message, an error response, or a thrown
         * failure.
         */
        interface OnCallFinishListener {
            void onSuccess(String message);

            void onError(ErrorResponse errorResponse);

            void onFailure(Throwable throwable);


        }

    }


}
