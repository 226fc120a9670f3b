/*
 * Groups the MVP interfaces for the home screen: HomeActivity is the View, HomeActivityPresenter
 * the Presenter and HomeActivityModel the Model. The presenter also serves as the model's
 * OnCallFinishListener, so cart results pass from model to presenter to view.
 */
package com.r365.merchantapp.activities.home;

import android.content.Context;

import com.r365.merchantapp.database.entities.Product;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivityContract {

    interface Presenter {
        void onDestroy();

        void getAllProductItemsFromCart(Context ctx);

        void checkNetworkService(Context ctx);

        void callDetailsAPI(Context ctx);
    }

    interface Model {
        /**
         * Cart reads report rows through the list overload of onSuccess, an empty cart through
         * onError, and a failed query through onFailure.
         */
        interface OnCallFinishListener {
            void onSuccess(String data);

            void onSuccess(ArrayList<Product> merchantProductCatalogArrayList);

            void onFailure(Throwable t);

            void onError(ErrorResponse error);
        }

        void getDetails(OnCallFinishListener onCallFinishListener, HashMap<String, Integer> queryParams);

        void getCartDetailFromDatabase(OnCallFinishListener onCallFinishListener, Context ctx);
    }

    interface View {
        void showProgress();

        void hideProgress();

        void setDetailsToViews();

        void onEmptyDatabase();

        void setProductCartListToArray(ArrayList<Product> data);

    }
}
