/*
 * Fetches the wallet balance with an asynchronous Retrofit call and reports the outcome to the
 * OnCallFinishListener passed in. A 2xx reply whose response code matches Constants.Success
 * becomes onSuccess. Other 2xx replies and non-2xx error bodies are parsed as ErrorResponse and go
 * to onError. Network failures, and read or parse exceptions, go to onFailure together with a
 * toast.
 */
package com.r365.merchantapp.fragments.walletBalance;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.WalletBalanceResponse;
import com.r365.merchantapp.network.ApiClient;
import com.r365.merchantapp.network.ApiInterface;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletBalanceFragmentModel implements WalletBalanceFragmentContract.Model {

    private final String TAG = "WalletBalanceModel";


    @Override
    public void getWalletBalance(final OnCallFinishListener listener, HashMap<String, Integer> hashMap, final Context context) {
        // A new service proxy is created on each call from the Retrofit client that ApiClient
        // returns.
        ApiInterface apiService =
                ApiClient.getRetrofitClient().create(ApiInterface.class);

        // The presenter's map is sent along with the headers from Utils.getHeaders. enqueue
        // returns at once, and the outcome arrives in one of the two callbacks below.
        Call<JsonObject> call = apiService.callWalletBalanceAPI(Utils.getHeaders(context), hashMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    if (response.isSuccessful()) {

                        Log.d(TAG, "Response code: " + response.code());
                        // The body arrives as a generic JsonObject. It is turned back into JSON
                        // text so it can be mapped onto WalletBalanceResponse.
                        String responseJson = String.valueOf(response.body());
                        Log.d(TAG, "Wallet Balance response received: " + String.valueOf(response.body()));

                        WalletBalanceResponse walletBalanceResponse = gson.fromJson(responseJson, WalletBalanceResponse.class);
                        // A reply counts as success only when it parsed to an object and its
                        // response code matches Constants.Success, ignoring case. Otherwise the
                        // same body is read again as ErrorResponse, so a 2xx reply with a
                        // different code still reaches onError.
                        if (walletBalanceResponse != null && walletBalanceResponse.getResponseCode().equalsIgnoreCase(Constants.Success)) {
                            listener.onSuccess(walletBalanceResponse);
                        } else {
                            ErrorResponse errorResponse = gson.fromJson(response.body(), ErrorResponse.class);
                            listener.onError(errorResponse);
                        }
                    } else {
                        // Non-2xx statuses carry their JSON in the error body. Reading it can
                        // throw IOException, and text that is not JSON JsonParseException.
                        String errorBody = response.errorBody().string();
                        ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                        listener.onError(errorResponse);
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    // Read and parse exceptions are handled like a network failure: onFailure is
                    // called, then the same toast text is shown.
                    listener.onFailure(e);
                    Utils.showToast(context, "Timeout occurred");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, t.toString());
                // Connection problems end here. The presenter only hides the spinner for a
                // failure, so this toast is the visible message.
                listener.onFailure(t);
                Utils.showToast(context, "Timeout occurred");
            }
        });
    }

}
