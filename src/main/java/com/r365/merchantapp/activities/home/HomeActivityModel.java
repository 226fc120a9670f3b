/*
 * Reads the saved cart products from the local catalog database on an IO thread and delivers the
 * outcome to the listener on the main thread. Rows go to onSuccess, a null or empty result goes to
 * onError with the database error constants, and a query exception goes to onFailure.
 */
package com.r365.merchantapp.activities.home;

import android.content.Context;

import com.r365.merchantapp.database.MerchantProductCatalogDao;
import com.r365.merchantapp.database.MerchantProductCatalogDatabase;
import com.r365.merchantapp.database.entities.Product;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivityModel implements HomeActivityContract.Model {
    private final String TAG = HomeActivityModel.class.getSimpleName();
    private MerchantProductCatalogDatabase db;
    private MerchantProductCatalogDao merchantProductCatalogDao;

    @Override
    public void getDetails(OnCallFinishListener onCallFinishListener, HashMap<String, Integer> queryParams) {

    }

    @Override
    public void getCartDetailFromDatabase(final OnCallFinishListener onCallFinishListener, Context ctx) {
        // The database and DAO are fetched on each call from the context passed in, so no setup
        // call is needed before use.
        db = MerchantProductCatalogDatabase.getInstance(ctx);
        merchantProductCatalogDao = db.merchantProductCatalogDao();
        // Load cart items from database
        merchantProductCatalogDao.rxGetAllProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Product>>() {
                    @Override
                    public void accept(List<Product> carts) throws Exception {
                        // An empty cart is reported as an error rather than as an empty success;
                        // the presenter turns that error into onEmptyDatabase.
                        if (carts != null && carts.size() > 0) {
                            onCallFinishListener.onSuccess((ArrayList<Product>) carts);
                        } else {
                            onCallFinishListener.onError(new ErrorResponse(Constants.DatabaseErrorCode, Constants.DatabaseErrorResponse));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query goes to onFailure instead of crashing the app.
                        onCallFinishListener.onFailure(throwable);
                    }
                });
    }


}
