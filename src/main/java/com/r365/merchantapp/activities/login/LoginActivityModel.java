/*
 * Performs the three login-flow requests with Retrofit and turns each reply into a listener
 * callback. Each method builds a client from ApiClient, enqueues the call asynchronously and
 * parses the JsonObject reply with Gson. A 2xx body whose response code marks success goes to
 * onSuccess, and any other 2xx body is parsed again as ErrorResponse for onError. A non-2xx reply
 * has its error body parsed for onError. Read failures, parse failures and transport failures go
 * to onFailure.
 */
package com.r365.merchantapp.activities.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.r365.merchantapp.models.requestDTOs.LoginRequest;
import com.r365.merchantapp.models.requestDTOs.MerchantInfoRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.LoginDetails;
import com.r365.merchantapp.models.responseDTOs.MerchantInformation;
import com.r365.merchantapp.models.responseDTOs.ValidateCashierResponse;
import com.r365.merchantapp.network.ApiClient;
import com.r365.merchantapp.network.ApiInterface;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivityModel implements LoginActivityContract.Model {

    /**
     * Log tag shared by all three requests.
     */
    private final String TAG = "LoginDetailsModel";

    public LoginActivityModel() {

    }

    @Override
    public void getLoginDetails(final OnCallFinishListener onFinishedListener, LoginRequest loginRequest) {
        // Headers for the login request come from Utils.getHeadersForLogin, which takes no
        // Context, unlike the two later requests.
        ApiClient.getRetrofitClient()
                .create(ApiInterface.class)
                .getLoginDetails(Utils.getHeadersForLogin(), loginRequest)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                        // Both the 2xx and the non-2xx branches sit inside this try, so a
                        // malformed body in either one ends in onFailure rather than onError.
                        try {
                            // A fresh Gson per reply; fromJson on a null body returns null, which
                            // sends the reply down the error branch.
                            final Gson gson = new GsonBuilder().serializeNulls().create();
                            if (response.isSuccessful()) {
                                Log.d(TAG, "Response code: " + response.code());
                                Log.d(TAG, "Login data received");

                                LoginDetails loginDetails = gson.fromJson(response.body(), LoginDetails.class);
                                // Success needs a 2xx HTTP status and a responseCode of 20 in the
                                // body; a 2xx reply with any other code is parsed again as
                                // ErrorResponse and passed to onError.
                                if (loginDetails != null && loginDetails.getResponseCode() == 20) {
                                    onFinishedListener.onSuccess(loginDetails);
                                } else {
                                    ErrorResponse errorResponse = gson.fromJson(response.body(), ErrorResponse.class);
                                    onFinishedListener.onError(errorResponse);
                                }
                            } else {
                                // Reading errorBody can throw IOException, and a body that is not
                                // JSON throws JsonParseException; both are routed to onFailure.
                                ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                onFinishedListener.onError(errorResponse);
                            }
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                            onFinishedListener.onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // The listener gets a new Throwable with a fixed message instead of t; t
                        // itself is only logged next to it.
                        Throwable e = new Throwable("Error: Failed to connect network");
                        Log.e(TAG, t + " " + e);
                        onFinishedListener.onFailure(e);
                    }
                });
    }

    @Override
    public void validateCashierDetails(final LoginActivityContract.Model.OnCallFinishListener onCallFinishListener, HashMap<String, String> headers, final Context context) {
        // The caller's headers map is passed as the second argument of callValidateCashierAPI,
        // after the context-based headers from Utils.getHeaders.
        ApiClient.getRetrofitClient()
                .create(ApiInterface.class)
                .callValidateCashierAPI(Utils.getHeaders(context), headers)
                .enqueue(new Callback<JsonObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        final Gson gson = new GsonBuilder().serializeNulls().create();
                        Log.d(TAG, "Response code: " + response.code());
                        // The body is logged before the status is checked; Retrofit's body() is
                        // null for non-2xx replies, so those are logged as null.
                        Log.d(TAG, "Validate Cashier data received: " + response.body());

                        // The 2xx branch applies the same responseCode-20 test as getLoginDetails
                        // before calling onSuccess.
                        if (response.isSuccessful()) {

                            ValidateCashierResponse validateCashierResponse = gson.fromJson(response.body(), ValidateCashierResponse.class);
                            if (validateCashierResponse != null && validateCashierResponse.getResponseCode() == 20) {
                                onCallFinishListener.onSuccess(validateCashierResponse);
                            } else {
                                ErrorResponse errorResponse = gson.fromJson(response.body(), ErrorResponse.class);
                                onCallFinishListener.onError(errorResponse);
                            }
                        } else {
                            // If reading or parsing the error body fails, the listener gets
                            // onFailure.
                            try {
                                ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                onCallFinishListener.onError(errorResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onCallFinishListener.onFailure(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Every transport failure shows the same toast, and the listener gets
                        // onFailure.
                        Utils.showToast(context, "Timeout occurred");
                        onCallFinishListener.onFailure(t);
                    }
                });
    }

    @Override
    public void getMerchantInfo(final LoginActivityContract.Model.OnCallFinishListener onCallFinishListener, MerchantInfoRequest merchantInfoRequest, final Context context) {
        // Sends the merchant request with the same context-based headers that cashier validation
        // uses.
        ApiClient.getRetrofitClient()
                .create(ApiInterface.class)
                .callMerchantInfoAPI(Utils.getHeaders(context), merchantInfoRequest)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        final Gson gson = new GsonBuilder().serializeNulls().create();
                        if (response.isSuccessful()) {
                            Log.d(TAG, "Response code: " + response.code());
                            Log.d(TAG, "Merchant info data received: " + response.body());

                            MerchantInformation merchantInformation = gson.fromJson(response.body(), MerchantInformation.class);
                            // Success here is a string response code compared case-insensitively
                            // with Constants.Success, not the number 20 that the other two
                            // requests test.
                            if (merchantInformation != null && merchantInformation.getResponseCode().equalsIgnoreCase(Constants.Success)) {
                                onCallFinishListener.onSuccess(merchantInformation);
                            } else {
                                ErrorResponse errorResponse = gson.fromJson(response.body(), ErrorResponse.class);
                                onCallFinishListener.onError(errorResponse);
                            }
                        } else {
                            try {
                                // As in validateCashierDetails, a failure to read the error body
                                // goes to onFailure.
                                ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                onCallFinishListener.onError(errorResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onCallFinishListener.onFailure(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Any transport failure shows this toast, and the listener gets
                        // onFailure.
                        Utils.showToast(context, "Timeout occurred");
                        onCallFinishListener.onFailure(t);

                    }
                });
    }
}
