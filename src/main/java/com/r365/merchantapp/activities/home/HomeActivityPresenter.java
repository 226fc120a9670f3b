/*
 * Connects HomeActivity to HomeActivityModel for the cart badge. The view asks for cart items, the
 * model queries the database and calls back here, and this class forwards the outcome to the view.
 */
package com.r365.merchantapp.activities.home;

import android.content.Context;

import com.r365.merchantapp.database.entities.Product;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.network.NetworkUtil;

import java.util.ArrayList;

public class HomeActivityPresenter implements HomeActivityContract.Presenter, HomeActivityContract.Model.OnCallFinishListener {

    NetworkUtil networkUtil;
    private final HomeActivityContract.Model homeActivityModel;
    private final HomeActivityContract.View homeActivityView;

    public HomeActivityPresenter(HomeActivityContract.View homeActivityView) {
        this.homeActivityView = homeActivityView;
        this.homeActivityModel = new HomeActivityModel();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getAllProductItemsFromCart(Context context) {
        // Passes itself as the listener, so results come back to the onSuccess, onError and
        // onFailure methods below.
        homeActivityModel.getCartDetailFromDatabase(this, context);
    }

    @Override
    public void checkNetworkService(Context ctx) {

    }

    @Override
    public void callDetailsAPI(Context ctx) {

    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onSuccess(ArrayList<Product> merchantProductCatalogArrayList) {
        homeActivityView.setProductCartListToArray(merchantProductCatalogArrayList);
    }

    /**
     * With an empty body, a failed query leaves the badge as it was.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onError(ErrorResponse error) {
        // An empty cart becomes onEmptyDatabase, which sets the badge count to 0.
        homeActivityView.onEmptyDatabase();
    }
}
