/*
 * Supplies data for the top-up success screen from the local database and the receipt API.
 * fetchCheckoutDetails and savePrintAck each get the DAO from the database singleton and run an
 * RxJava query or insert on the io scheduler. fetchCheckoutDetails returns its result on the main
 * thread. callReceiptApi queues an asynchronous Retrofit call and turns the reply into onSuccess,
 * onFailed or onException on the given listener. The model holds no request state, only the most
 * recently fetched database and DAO.
 */
package com.r365.merchantapp.activities.dtnew;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.r365.merchantapp.database.MerchantProductCatalogDao;
import com.r365.merchantapp.database.MerchantProductCatalogDatabase;
import com.r365.merchantapp.database.entities.PrintAck;
import com.r365.merchantapp.models.requestDTOs.PrintAckRequest;
import com.r365.merchantapp.models.requestDTOs.SendReceiptRequest;
import com.r365.merchantapp.models.responseDTOs.APIResponse;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.Product;
import com.r365.merchantapp.network.ApiClient;
import com.r365.merchantapp.network.ApiInterface;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.Utils;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DirectTopupSuccessModel implements DirectTopSuccesContract.Model {

    /**
     * Reassigned on every database call rather than set once, so they hold whatever the last call
     * fetched.
     */
    private MerchantProductCatalogDatabase db;
    private MerchantProductCatalogDao merchantProductCatalogDao;


    @Override
    public void fetchCheckoutDetails(Context context,String basketId,int productId,OnCallFinishListener onCallFinishListener) {

           // The date and time shown is taken when the fetch starts, not read from any stored
           // transaction.
           String txtTime = Utils.getDateTimeFromTimestamp();
        db = MerchantProductCatalogDatabase.getInstance(context);
        merchantProductCatalogDao = db.merchantProductCatalogDao();
        // the listener updates views, so deliver on the main thread
        merchantProductCatalogDao.rxProductName( productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Product>() {
                    @Override
                    public void accept(Product product) throws Exception {
                        // Passes the caller's basket id and the captured timestamp along with the
                        // product, so the view gets everything in one callback.
                        onCallFinishListener.checkoutDetailsComplete(product,basketId,txtTime);
                    }
                });

    }

    @Override
    public void savePrintAck(PrintAckRequest printAckRequest, Context context) {

        db = MerchantProductCatalogDatabase.getInstance(context);
        merchantProductCatalogDao = db.merchantProductCatalogDao();

        // Copies only the merchant, terminal and CID values and the basket id from the request
        // into the entity.
        PrintAck printAck=new PrintAck(printAckRequest.getMID(),printAckRequest.getTID(),printAckRequest.getCID(),printAckRequest.getBasketID());

        // Fire-and-forget insert: subscription, completion and errors are only logged, and the
        // caller is never told.
        merchantProductCatalogDao.rxInsertPrintAck(printAck)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("Insert DB ", d.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("AppLogs", "print ack Inserted to DB Basket id :" + printAckRequest.getBasketID());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("AppLogs", e.getMessage());
                    }
                });
    }

    @Override
    public void callReceiptApi(Context context, SendReceiptRequest sendReceiptRequest, OnCallFinishListener onCallFinishListener) {
        // Builds the API service for each call; the headers come from Utils.getHeaders for the
        // given context.
        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.callSendReceiptAPI(Utils.getHeaders(context), sendReceiptRequest);
        // Retrofit calls onResponse for any HTTP reply, including error statuses, and onFailure
        // only when no reply was received.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .create();
                try {
                    if (response.isSuccessful()) {
                        APIResponse apiResponse = gson.fromJson(response.body(), APIResponse.class);
                        // A reply counts as success only when its response code equals
                        // Constants.Success, ignoring case. The receipt type is taken from the
                        // request, not the reply, so the view knows which button to disable.
                        if (apiResponse != null && (apiResponse.getResponseCode().equalsIgnoreCase(Constants.Success))) {
                            onCallFinishListener.onSuccess(sendReceiptRequest.getReceiptType(),apiResponse.getResponseMessage());

                        } else {

                            // A 2xx reply with a different code is parsed again, this time as an
                            // ErrorResponse, from the same body.
                            ErrorResponse errorResponse = gson.fromJson(response.body().toString(), ErrorResponse.class);

                             onCallFinishListener.onFailed(errorResponse);
                        }
                    } else {

                        // For non-2xx responses the error body is read as text. If reading throws
                        // IOException, or the text is not JSON, it is caught below and reported as
                        // onException.
                        ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                        onCallFinishListener.onFailed(errorResponse);
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    onCallFinishListener.onException(e);
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            // Network or conversion failures become onException.
            onCallFinishListener.onException(t);
            }
        });

    }



}
