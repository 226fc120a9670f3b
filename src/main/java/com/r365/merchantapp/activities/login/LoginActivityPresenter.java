/*
 * Connects the login screen to its model: each call method shows the view's progress indicator,
 * builds a request and hands it to the model with this presenter as the callback listener. The
 * model answers through one of the onSuccess overloads, onFailure or onError, and those hide the
 * progress indicator and pass the result or error back to the view. The cashier and merchant
 * requests take their identifiers from shared preferences, read through a context supplied on each
 * call.
 */
package com.r365.merchantapp.activities.login;

import android.content.Context;
import android.util.Log;

import com.r365.merchantapp.models.requestDTOs.LoginRequest;
import com.r365.merchantapp.models.requestDTOs.MerchantInfoRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.LoginDetails;
import com.r365.merchantapp.models.responseDTOs.MerchantInformation;
import com.r365.merchantapp.models.responseDTOs.ValidateCashierResponse;
import com.r365.merchantapp.utils.SharedPrefsHandler;

import java.util.HashMap;

public class LoginActivityPresenter implements LoginActivityContract.Presenter, LoginActivityContract.Model.OnCallFinishListener {

    private final LoginActivityContract.View loginDetailView;
    private final LoginActivityContract.Model loginDetailsModel;
    private SharedPrefsHandler sharedPrefsHandler;

    public LoginActivityPresenter(LoginActivityContract.View loginDetailView) {
        this.loginDetailView = loginDetailView;
        loginDetailsModel = new LoginActivityModel();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void callLoginAPI(LoginRequest request) {
        loginDetailView.showProgress();
        loginDetailsModel.getLoginDetails(this, request);
    }

    @Override
    public void callValidateCashierAPI(Context context) {
        loginDetailView.showProgress();
        // A new preferences handler is built from the given context on every call, replacing the
        // one stored by any earlier call.
        sharedPrefsHandler = new SharedPrefsHandler(context);
        HashMap<String, String> postData = new HashMap<>();
        // Values are sent under the request keys "CADID" and "DeviceID" but read from the stored
        // keys "CADID" and "DEVICENO".
        postData.put("CADID", sharedPrefsHandler.getStringData("CADID"));
        postData.put("DeviceID", sharedPrefsHandler.getStringData("DEVICENO"));
        loginDetailsModel.validateCashierDetails(this, postData, context);
    }

    @Override
    public void callMerchantDetailsAPI(Context context) {
        loginDetailView.showProgress();
        sharedPrefsHandler = new SharedPrefsHandler(context);
        MerchantInfoRequest request = new MerchantInfoRequest();
        // TID and CID are read as integers, unlike the string values sent for cashier validation.
        request.setTID(sharedPrefsHandler.getIntData("TID"));
        request.setCID(sharedPrefsHandler.getIntData("CID"));
        loginDetailsModel.getMerchantInfo(this, request, context);
    }

    @Override
    public void onSuccess(LoginDetails loginDetails) {
        Log.e("In Presenter", "Login details received");
        loginDetailView.hideProgress();
        loginDetailView.setLoginDetailsToViews(loginDetails);
    }

    @Override
    public void onSuccess(ValidateCashierResponse validateCashierResponse) {
        loginDetailView.hideProgress();
        loginDetailView.setCashierDetailsToViews(validateCashierResponse);
    }

    @Override
    public void onSuccess(String string) {

    }
    @Override
    public void onSuccess(MerchantInformation merchantInformations) {
        loginDetailView.hideProgress();
        loginDetailView.setMerchantDetailsToViews(merchantInformations);
    }
    @Override
    public void onFailure(Throwable t) {
        loginDetailView.hideProgress();
        // Throwables are wrapped into an ErrorResponse with the fixed code "123" and the
        // exception's message, so the view shows transport failures and server errors through the
        // same showErrorMessage path.
        loginDetailView.showErrorMessage(new ErrorResponse("123", t.getMessage()));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        loginDetailView.hideProgress();
        loginDetailView.showErrorMessage(errorResponse);
    }
}
