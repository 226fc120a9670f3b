/*
 * Runs the network calls and the local insert behind the presenter. Each remote method enqueues a
 * Retrofit call with headers from Utils.getHeaders and parses the JsonObject body with Gson into a
 * response type. It accepts the response only when its response code matches the expected success
 * constant, and otherwise hands an ErrorResponse to the listener. The catalog call reports every
 * problem through onError with a fixed message, while checkout and print acknowledgement pass
 * server error bodies through and send transport failures to onFailure. savePrintAck writes to the
 * database through RxJava and tells no listener.
 */
package com.r365.merchantapp.fragments.directTopup;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.r365.merchantapp.database.MerchantProductCatalogDao;
import com.r365.merchantapp.database.MerchantProductCatalogDatabase;
import com.r365.merchantapp.database.entities.PrintAck;
import com.r365.merchantapp.models.requestDTOs.DirectTopupCheckoutRequest;
import com.r365.merchantapp.models.requestDTOs.PrintAckRequest;
import com.r365.merchantapp.models.responseDTOs.DirectTopupCheckoutResponse;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.PrintAckResponse;
import com.r365.merchantapp.models.responseDTOs.ProductCatalog;
import com.r365.merchantapp.network.ApiClient;
import com.r365.merchantapp.network.ApiInterface;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.Utils;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DirectTopupFragmentModel implements DirectTopupFragmentContract.Model {

    private final String TAG = "DirectTopupModel";
    /**
     * Assigned on each savePrintAck call from getInstance; no other method reads them.
     */
    private MerchantProductCatalogDatabase db;
    private MerchantProductCatalogDao merchantProductCatalogDao;
    @Override
    public void getProductDetails(OnCallFinishListener onCallFinishedListener, HashMap<String, Integer> mid, Context context) {
        ApiClient.getRetrofitClient().create(ApiInterface.class).callProductCatalogAPI(Utils.getHeaders(context), mid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    // serializeNulls only affects writing JSON; here Gson only reads, so parsing
                    // behaves as with a default Gson.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    if (response.isSuccessful()) {
                        Log.d(TAG, "Response code: " + response.code());
                        // The body is turned back into JSON text. A null body becomes the text
                        // "null", which Gson parses to null, so the null check below routes it to
                        // the error branch.
                        ProductCatalog productCatalogResponse = gson.fromJson(String.valueOf(response.body()), ProductCatalog.class);

                        // A missing response code makes equalsIgnoreCase throw a
                        // NullPointerException, which the catch turns into the same "Product
                        // catalog not found" error.
                        if (productCatalogResponse != null && productCatalogResponse.getResponseCode().equalsIgnoreCase(Constants.Success30)) {
                            onCallFinishedListener.onSuccess(productCatalogResponse);
                        } else {
                            ErrorResponse errorResponse = new ErrorResponse("10001", "Product catalog not found");
                            onCallFinishedListener.onError(errorResponse);
                        }
                    } else {
                        ErrorResponse errorResponse = new ErrorResponse("10001", "Product catalog not found");
                        onCallFinishedListener.onError(errorResponse);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ErrorResponse errorResponse = new ErrorResponse("10001", "Product catalog not found");
                    onCallFinishedListener.onError(errorResponse);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Even a transport failure goes to onError with the fixed code, so the presenter's
                // onFailure is not reached from this call.
                Log.e(TAG, t.toString());
                ErrorResponse errorResponse = new ErrorResponse("10001", "Product catalog not found");
                onCallFinishedListener.onError(errorResponse);

            }
        });
    }

    @Override
    public void getDirectTopupDetails(OnCallFinishListener onCallFinishedListener, DirectTopupCheckoutRequest directTopupCheckoutRequest, Context context) {
        ApiClient.getRetrofitClient().create(ApiInterface.class).callDirectTopupCheckout(Utils.getHeaders(context), directTopupCheckoutRequest).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Gson gson = new GsonBuilder().serializeNulls().create();

                try {

                    if (response.isSuccessful()) {
                        Log.d(TAG, "Response code: " + response.code());
                        String responseJson = String.valueOf(response.body());
                        Log.d(TAG, "DirectTopupCheckout response received: " + String.valueOf(response.body()));
                        DirectTopupCheckoutResponse directTopupCheckoutResponse = gson.fromJson(responseJson, DirectTopupCheckoutResponse.class);

                        // Checkout success is judged against Success10 rather than the catalog's
                        // Success30; a body with any other code still holds the server's own
                        // message.
                        if (directTopupCheckoutResponse != null && directTopupCheckoutResponse.getResponseCode().equalsIgnoreCase(Constants.Success10)) {
                            onCallFinishedListener.onSuccess(directTopupCheckoutResponse);
                        } else {
                            // Maps the same parsed body onto ErrorResponse through Gson's
                            // JsonElement overload, so the server's code and message reach the
                            // view.
                            ErrorResponse errorResponse = gson.fromJson(response.body(), ErrorResponse.class);
                            onCallFinishedListener.onError(errorResponse);
                        }

                    } else {
                        // For a non-success status the message is in the error body; reading it
                        // can throw IOException, which the catch below handles.
                        ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                        onCallFinishedListener.onError(errorResponse);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Any parse or read failure collapses into one fixed "Data not found" error.
                    ErrorResponse errorResponse = new ErrorResponse("10001", "Data not found");
                    onCallFinishedListener.onError(errorResponse);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, t.toString());
                // A network failure goes to onFailure, which the presenter replaces with its own
                // fixed failure message.
                onCallFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void printAcknowledgment(OnCallFinishListener onCallFinishListener, PrintAckRequest request, Context context) {
        ApiClient.getRetrofitClient().create(ApiInterface.class).callPrintAckAPI(Utils.getHeaders(context), request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    if (response.isSuccessful()) {
                        Log.d(TAG, "Response code: " + response.code());
                        PrintAckResponse printAckResponse = gson.fromJson(String.valueOf(response.body()), PrintAckResponse.class);

                        // Uses the same success constant and error handling as the checkout call.
                        if (printAckResponse != null && printAckResponse.getResponseCode().equalsIgnoreCase(Constants.Success10)) {
                            onCallFinishListener.onSuccess(printAckResponse);
                        } else {
                            ErrorResponse errorResponse = gson.fromJson(response.body(), ErrorResponse.class);
                            onCallFinishListener.onError(errorResponse);
                        }
                    } else {
                        ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                        onCallFinishListener.onError(errorResponse);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Unlike the other calls, an exception while handling the response goes to
                    // onFailure rather than onError, so the view gets the presenter's generic
                    // failure message.
                    onCallFinishListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, t.toString());
                onCallFinishListener.onFailure(t);
            }
        });
    }

    @Override
    public void savePrintAck(PrintAckRequest printAckRequest, Context context) {
        db = MerchantProductCatalogDatabase.getInstance(context);
        merchantProductCatalogDao = db.merchantProductCatalogDao();
        // Copies only the four identifiers from the request into the stored entity.
        PrintAck printAck = new PrintAck(printAckRequest.getMID(),printAckRequest.getTID(),printAckRequest.getCID(),printAckRequest.getBasketID());
        // The insert runs on an io thread and its outcome is observed on the main thread.
        // Completion and errors are only logged, so the caller cannot tell whether the row was
        // stored.
        merchantProductCatalogDao.rxInsertPrintAck(printAck)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("Insert DB ",d.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"print ack Inserted to DB Basket id :"+printAckRequest.getBasketID());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,e.getMessage());
                    }
                });
    }

}
