/*
 * Sends the forgot-password request with Retrofit and turns the asynchronous reply into a call on
 * the listener. Each call builds a fresh ApiInterface from ApiClient's Retrofit instance and sends
 * the login headers with the request map. A successful body whose response code matches
 * Constants.Success goes to onSuccess. Other successful bodies and non-2xx error bodies are parsed
 * as ErrorResponse and go to onError. Exceptions during parsing or reading, and transport
 * failures, go to onFailure.
 */
package com.r365.merchantapp.activities.forgotPassword;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.ForgotPasswordResponse;
import com.r365.merchantapp.network.ApiClient;
import com.r365.merchantapp.network.ApiInterface;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivityModel implements ForgotPasswordActivityContract.Model {
    private final String TAG = "ForgotPasswordModel";
    @Override
    public void callForgotPasswordAPI(OnCallFinishListener onCallFinishListener, HashMap<String, String> forgotPasswordRequestMap,
                              Context mContext) {
        Call<JsonObject> call;
        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        call = apiInterface.callForgotPasswordAPI(Utils.getHeadersForLogin(), forgotPasswordRequestMap);
        // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
        // thread, so the listener may touch views.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    if (response.isSuccessful()) {
                        Log.d(TAG, "Response code: " + response.code());
                        Log.d(TAG, "Forgot Password response received: " + response.body());
                        // Gson maps the already-parsed JsonObject tree directly instead of
                        // re-reading text. A null body gives a null result.
                        ForgotPasswordResponse forgotPasswordResponse = gson.fromJson(response.body(), ForgotPasswordResponse.class);
                        // The null check covers an empty body. If the code field is missing,
                        // getResponseCode returns null, equalsIgnoreCase throws, and the catch
                        // below reports it through onFailure.
                        if (forgotPasswordResponse != null && forgotPasswordResponse.getResponseCode().equalsIgnoreCase(Constants.Success)) {
                            onCallFinishListener.onSuccess(forgotPasswordResponse);
                        } else {
                            // The same body is read again as an ErrorResponse, so a 2xx reply with
                            // a non-success code still reaches onError with its message.
                            ErrorResponse errorResponse = gson.fromJson(response.body(), ErrorResponse.class);
                            onCallFinishListener.onError(errorResponse);
                        }
                    } else {
                        // string() consumes the error body stream. An IOException from reading it
                        // is caught below and becomes onFailure.
                        ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                        onCallFinishListener.onError(errorResponse);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onCallFinishListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, t.toString());
                onCallFinishListener.onFailure(t);
                // This toast says "Timeout occurred" for any transport failure, not only for
                // timeouts.
                Utils.showToast(mContext, "Timeout occurred");
            }
        });
    }
}
