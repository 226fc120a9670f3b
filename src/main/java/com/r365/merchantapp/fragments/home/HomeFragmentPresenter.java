/*
 * Connects the home view to HomeFragmentModel: view requests are forwarded to the model with this
 * presenter as the listener, and each listener callback becomes a view update. The progress
 * indicator is shown when the catalog request starts and is hidden by each of its outcomes.
 */
package com.r365.merchantapp.fragments.home;

import android.content.Context;

import com.r365.merchantapp.models.HomeItem;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.utils.SharedPrefsHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragmentPresenter implements HomeFragmentContract.Presenter, HomeFragmentContract.Model.OnCallFinishListener{

    HomeFragmentContract.View homeFragmentView;
    HomeFragmentContract.Model homeFragmentModel;


    public HomeFragmentPresenter(HomeFragmentContract.View homeFragmentView){
        this.homeFragmentView = homeFragmentView;
        homeFragmentModel = new HomeFragmentModel();
    }

    @Override
    public void setHomeItems(Context context) {
        homeFragmentModel.setHomeItemsDetails(this,context);
    }

    @Override
    public void callProductDetailsAPI(Context context) {
        // The progress shown here is hidden by onError, onFailure or onSuccess(boolean), whichever
        // the model calls back.
        homeFragmentView.showProgress();

        SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);
        HashMap<String,Integer> body = new HashMap<>();
        // The stored MID is the only field in the request body.
        body.put("MID",sharedPrefsHandler.getIntData("MID"));
        homeFragmentModel.getProductDetails(this,body,context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        homeFragmentView.hideProgress();
        homeFragmentView.showErrorResponse(errorResponse);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only hides progress; the model itself shows the toast for this case.
        homeFragmentView.hideProgress();
    }

    @Override
    public void onSuccess(ArrayList<HomeItem> homeItemsList) {
        // A null or empty list leaves the grid as it was.
        if(homeItemsList !=null && homeItemsList.size()>0) {
            homeFragmentView.setHomeItemDetailsToGridView(homeItemsList);
        }
    }

    @Override
    public void onSuccess(boolean isSaved) {
        homeFragmentView.hideProgress();
        homeFragmentView.setDatabaseResultToView(isSaved);
    }

    @Override
    public void onSuccess(String str) {

    }
}
