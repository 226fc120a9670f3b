/*
 * Defines the three roles of the login screen's model-view-presenter split. The view shows
 * progress, results and errors, the presenter starts the login, cashier-validation and
 * merchant-details calls, and the model performs those requests and reports through
 * OnCallFinishListener.
 */
package com.r365.merchantapp.activities.login;

import android.content.Context;

import com.r365.merchantapp.models.requestDTOs.LoginRequest;
import com.r365.merchantapp.models.requestDTOs.MerchantInfoRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.LoginDetails;
import com.r365.merchantapp.models.responseDTOs.MerchantInformation;
import com.r365.merchantapp.models.responseDTOs.ValidateCashierResponse;

import java.util.HashMap;

public interface LoginActivityContract {

    interface View {
        void showProgress();
        void hideProgress();
        void setLoginDetailsToViews(LoginDetails loginDetails);
        void setCashierDetailsToViews(ValidateCashierResponse validateCashierResponse);
        void setMerchantDetailsToViews(MerchantInformation merchantInformation);
        void showErrorMessage(ErrorResponse errorResponse);
    }

    interface Presenter{
        void callLoginAPI(LoginRequest requestBody);
        void callValidateCashierAPI(Context context);
        void callMerchantDetailsAPI(Context context);
        void onDestroy();
    }

    interface Model{
        /**
         * onSuccess is overloaded by result type, so the compiler picks the variant from the
         * argument's static type; onError carries a parsed server error and onFailure a thrown
         * exception.
         */
        interface OnCallFinishListener{
            void onSuccess(LoginDetails loginDetails);
            void onSuccess(ValidateCashierResponse validateCashierResponse);
            void onSuccess(MerchantInformation merchantInformation);
            void onSuccess(String scanSuccessResponse);

            void onError(ErrorResponse errorResponse);
            void onFailure(Throwable t);
        }

        void getLoginDetails(OnCallFinishListener onFinishedListener, LoginRequest requestBody);
        void validateCashierDetails(OnCallFinishListener onFinishedListener, HashMap<String, String> headers, final Context context);
        void getMerchantInfo(OnCallFinishListener onFinishedListener, MerchantInfoRequest requestBody, final Context context);
    }
}
