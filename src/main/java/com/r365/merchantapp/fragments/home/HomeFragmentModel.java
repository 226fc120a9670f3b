/*
 * Supplies the home screen's data in two ways: a fixed list of menu tiles returned at once, and a
 * product catalog fetched from the server and cached in the local database. getProductDetails
 * sends the request with Retrofit. When the server's own response code means success,
 * productDetailsToDb clears the cached catalog and then inserts every product group's products,
 * reporting the outcome through onSuccess(boolean). Server-side errors reach the listener's
 * onError as a parsed ErrorResponse, while exceptions and network failures reach onFailure.
 * getProductDetails sets the database and DAO fields that productDetailsToDb reads, so it must run
 * first.
 */
package com.r365.merchantapp.fragments.home;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.r365.merchantapp.database.MerchantProductCatalogDao;
import com.r365.merchantapp.database.MerchantProductCatalogDatabase;
import com.r365.merchantapp.models.HomeItem;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.ProductCatalog;
import com.r365.merchantapp.models.responseDTOs.ProductGroup;
import com.r365.merchantapp.models.responseDTOs.ServiceProvider;
import com.r365.merchantapp.network.ApiClient;
import com.r365.merchantapp.network.ApiInterface;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentModel implements HomeFragmentContract.Model {

    private SharedPrefsHandler sharedPrefsHandler;
    /**
     * Set by getProductDetails and read by productDetailsToDb, so it is null until a catalog fetch
     * has started.
     */
    private MerchantProductCatalogDao merchantProductCatalogDao;
    private MerchantProductCatalogDatabase db;

    private final String TAG = "HomeFragmentModel";

    /**
     * Works synchronously: the list is built and handed to onSuccess(ArrayList) on the caller's
     * thread before the method returns.
     */
    @Override
    public void setHomeItemsDetails(OnCallFinishListener onCallFinishedListener, Context context) {

        sharedPrefsHandler = new SharedPrefsHandler(context);

        /*
            Set home items to the model
         */
        ArrayList<HomeItem> homeItems = new ArrayList<>();
        /*
            ******Direct Topup******
         */
        HomeItem directTopupItem = new HomeItem("Direct Topup", "ic_direct_topup", "DirectTopUpFragment");
        /*
            ******Request Wallet TopUp******
         */
        HomeItem requestWalletTopupItem = new HomeItem(Constants.RequestWalletTopUp, "ic_req_wallet_topup", Constants.RequestWalletTopUpFragment);


        // The order of these adds is the order in which the tiles reach the listener.
        homeItems.add(directTopupItem);
        homeItems.add(requestWalletTopupItem);

        onCallFinishedListener.onSuccess(homeItems);
    }

    /**
     * Returns as soon as the call is enqueued; the listener is called later from Retrofit's
     * callback, which on Android runs on the main thread. The body holds the request fields, such
     * as the MID that the presenter puts in.
     */
    @Override
    public void getProductDetails(OnCallFinishListener onCallFinishedListener, HashMap<String,Integer> body ,Context context) {

        db = MerchantProductCatalogDatabase.getInstance(context);
        merchantProductCatalogDao = db.merchantProductCatalogDao();

        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        apiInterface.callProductCatalogAPI(Utils.getHeaders(context),body).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    if (response.isSuccessful()) {

                        Log.d(TAG, "Response code: "+response.code());
                        Log.d(TAG, "Product catalog response received: "+response.body());

                        // An HTTP 2xx status is not enough: the parsed catalog's own response code
                        // must also equal Constants.Success30, otherwise the same body is parsed
                        // again as an ErrorResponse.
                        ProductCatalog productCatalogResponse = gson.fromJson(response.body(), ProductCatalog.class);

                        if( productCatalogResponse!=null && productCatalogResponse.getResponseCode().equalsIgnoreCase(Constants.Success30)){
                            productDetailsToDb(productCatalogResponse,onCallFinishedListener);
                        }else{
                            ErrorResponse responseError =  gson.fromJson(response.body(), ErrorResponse.class);
                            onCallFinishedListener.onError(responseError);
                        }
                    } else {
                        // For a non-2xx status the error body's JSON is read into an
                        // ErrorResponse; reading it can throw IOException, which the catch below
                        // turns into onFailure.
                        ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                        onCallFinishedListener.onError(errorResponse);
                    }
                } catch (Exception e) {
                    // Any exception from parsing or reading the response ends up here, so the
                    // listener still hears back and the progress indicator can be hidden.
                    onCallFinishedListener.onFailure(e);
                    Utils.showToast(context,"Timeout occurred");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG,t.toString());
                onCallFinishedListener.onFailure(t);
                Utils.showToast(context,"Timeout occurred");

            }
        });
    }

    /**
     * Replaces the cached catalog rather than merging into it: all rows are deleted before
     * anything is inserted, so products missing from the new response do not survive. Work runs on
     * the io scheduler, while every observer callback, and so every listener call, runs on the
     * main thread.
     */
    private void productDetailsToDb(ProductCatalog productCatalogResponse, OnCallFinishListener onCallFinishedListener) {

        merchantProductCatalogDao.rxDeleteAllProductCatalog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        Log.e("Database", "Product catalog Deleted");

                        // Each product group gets its own insert, subscribed independently on the
                        // io scheduler, so the inserts can finish in any order. The result is
                        // reported once, when the last of them has finished.
                        int[] pending = {0};
                        // The counters are one-element arrays because the anonymous observers can
                        // only capture effectively final locals. All updates happen in main-thread
                        // callbacks, so they never run concurrently.
                        boolean[] saved = {true};
                        // Counts the groups across all providers, e.g. two providers with 3 and 2
                        // groups give pending 5, so the fifth finished insert is the one that
                        // reports.
                        for (ServiceProvider serviceProvider : productCatalogResponse.getServiceProvider()) {
                            pending[0] += serviceProvider.getProductGroup().size();
                        }
                        // With no groups, no insert would ever decrement the counter, so success
                        // is reported here; the loops below then run zero times.
                        if (pending[0] == 0) {
                            onCallFinishedListener.onSuccess(true);
                        }
                        for(int i = 0 ; i < productCatalogResponse.getServiceProvider().size() ; i++){
                            for(int j = 0 ; j < productCatalogResponse.getServiceProvider().get(i).getProductGroup().size() ; j++){
                                // Each group's product list is inserted as its own Completable,
                                // and subscribeWith starts it immediately.
                                merchantProductCatalogDao.rxInsertProductCatalogListList(productCatalogResponse.getServiceProvider().get(i).getProductGroup().get(j).getProducts())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new CompletableObserver() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            // Example: with 3 groups where the second insert
                                            // fails, saved becomes false, and whichever callback
                                            // brings pending to 0 reports false.
                                            @Override
                                            public void onComplete() {
                                                // Report once every product group has been inserted
                                                if (--pending[0] == 0)
                                                    onCallFinishedListener.onSuccess(saved[0]);
                                                Log.e("Database", "Product catalog Inserted");
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failing group makes the one report false.
                                                saved[0] = false;
                                                if (--pending[0] == 0)
                                                    onCallFinishedListener.onSuccess(false);
                                                Log.e("Database", "Product catalog Insertion failed");

                                            }
                                        });
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failed delete no inserts run, and the save is reported as failed.
                        Log.e("Database", "Product catalog Deletion failed");
                        onCallFinishedListener.onSuccess(false);
                    }
                });

    }


}
