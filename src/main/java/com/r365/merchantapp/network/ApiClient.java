/*
 * Builds lazily the single Retrofit instance that the app's API calls share.
 */
package com.r365.merchantapp.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for ApiInterface. The base URL is the system property "r365.api.url"; callbacks
 * are delivered on the main thread.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofitClient() {
        // Creation happens under the class lock, so concurrent first calls still get one instance;
        // Harness resets the field to force a rebuild.
        if (retrofit == null) {
            // Each callback is posted to the main looper through a new Handler, so response
            // handlers may touch views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("r365.api.url", "http://127.0.0.1:18365/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
