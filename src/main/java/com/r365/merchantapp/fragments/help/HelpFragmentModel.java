/*
 * Sends the help-details request with Retrofit and turns each outcome into one listener call. A
 * successful body whose response code matches Constants.Success30 goes to onSuccess. Any other
 * body, or an HTTP error body, is parsed as ErrorResponse and goes to onError. A transport
 * failure, or any exception while handling the response, goes to onFailure along with a "Timeout
 * occurred" toast. The call is enqueued, so the listener is called only after the request
 * completes.
 */
package com.r365.merchantapp.fragments.help;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.HelpDetails;
import com.r365.merchantapp.network.ApiClient;
import com.r365.merchantapp.network.ApiInterface;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpFragmentModel implements HelpFragmentContract.Model {
    private final String TAG = "HelpFragmentModel";

    @Override
    public void getHelpDetails(OnCallFinishListener onCallFinishedListener, HashMap<String, Integer> tidAndMid, Context mContext) {
        // A new ApiInterface is created from ApiClient's Retrofit client on every request.
        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);

        Call<JsonObject> call = apiInterface.callHelpDetailsAPI(Utils.getHeaders(mContext), tidAndMid);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // serializeNulls affects only writing JSON; this Gson instance is used only to
                    // read it.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    HelpDetails helpDetails;
                    if (response.isSuccessful()) {
                        Log.d(TAG, "Response code: " + response.code());
                        Log.d(TAG, "Help Details response received: " + response.body());
                        helpDetails = gson.fromJson(response.body(), HelpDetails.class);
                        // A body that parses but has a null response code throws here and ends in
                        // the catch, so it is reported through onFailure rather than onError.
                        if (helpDetails != null && helpDetails.getResponseCode().equalsIgnoreCase(Constants.Success30)) {
                            onCallFinishedListener.onSuccess(helpDetails);
                        } else {
                            // The same 2xx body is parsed again as ErrorResponse, so the view can
                            // show its message and code.
                            ErrorResponse errorResponse = gson.fromJson(response.body(), ErrorResponse.class);
                            onCallFinishedListener.onError(errorResponse);
                        }
                    } else {
                        // A non-2xx response carries its payload in errorBody, read here as a
                        // string; a null errorBody throws into the catch.
                        ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                        onCallFinishedListener.onError(errorResponse);
                    }

                } catch (Exception e) {
                    // Any exception here, including a JSON syntax error from Gson, goes to
                    // onFailure, and the toast text is the same as for a network failure.
                    e.printStackTrace();
                    onCallFinishedListener.onFailure(e);
                    Utils.showToast(mContext, "Timeout occurred");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when no HTTP response arrives at all, for example on a network error or
                // a cancelled call.
                Log.e(TAG, t.toString());
                onCallFinishedListener.onFailure(t);
                Utils.showToast(mContext, "Timeout occurred");
            }
        });
    }
}
