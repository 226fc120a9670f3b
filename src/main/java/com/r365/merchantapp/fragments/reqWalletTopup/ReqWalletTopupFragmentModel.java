/*
 * Sends the wallet top-up request through Retrofit and turns the reply into listener calls. The
 * call is queued asynchronously with headers from Utils.getHeaders. An HTTP success whose
 * responseCode matches Constants.Success30 goes to onSuccess; any other success body, or an HTTP
 * error body, is parsed into an ErrorResponse for onError. Transport failures and exceptions while
 * handling the reply go to onFailure, along with a toast.
 */
package com.r365.merchantapp.fragments.reqWalletTopup;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.r365.merchantapp.models.requestDTOs.WalletTopupRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.WalletTopupResponse;
import com.r365.merchantapp.network.ApiClient;
import com.r365.merchantapp.network.ApiInterface;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReqWalletTopupFragmentModel implements ReqWalletTopupFragmentContract.Model {

    private final String TAG = "ReqWalletTopupModel";

    @Override
    public void reqWalletTopup(OnCallFinishListener onCallFinishedListener, WalletTopupRequest walletTopupRequest, Context context) {
        Call<JsonObject> call = ApiClient.getRetrofitClient().create(ApiInterface.class)
                .callWalletTopup(Utils.getHeaders(context), walletTopupRequest);

        // enqueue network request and match all the callbacks with onSuccess, onFailure and otherwise.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {

                    Gson gson = new GsonBuilder().serializeNulls().create();

                    if (response.isSuccessful()) {
                        Log.d(TAG, "Response code: " + response.code());

                        // The JsonObject body is written back to JSON text and parsed into
                        // WalletTopupResponse. A reply whose responseCode differs from
                        // Constants.Success30 is parsed again, from the same body, as an
                        // ErrorResponse.
                        WalletTopupResponse walletTopupResponse = gson.fromJson(String.valueOf(response.body()),
                                WalletTopupResponse.class);
                        if (walletTopupResponse != null && walletTopupResponse.getResponseCode().equalsIgnoreCase(Constants.Success30)) {
                            onCallFinishedListener.onSuccess(walletTopupResponse);
                        } else {
                            ErrorResponse errorResponse = gson.fromJson(response.body(), ErrorResponse.class);
                            onCallFinishedListener.onError(errorResponse);
                        }
                    } else {
                        // For non-2xx replies the body is in errorBody(). Reading it can throw
                        // IOException, which the catch below reports as a failure.
                        ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                        onCallFinishedListener.onError(errorResponse);
                    }
                } catch (Exception e) {
                    // Every exception caught here, parse errors included, is reported through
                    // onFailure with the same Timeout occurred toast.
                    onCallFinishedListener.onFailure(e);
                    Utils.showToast(context, "Timeout occurred");
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, t.toString());
                onCallFinishedListener.onFailure(t);
                Utils.showToast(context, "Timeout occurred");
            }
        });
    }
}
