/*
 * Declares the contracts for the home screen. One presenter drives two model operations: building
 * the local grid items, and fetching product details with the ids in tidAndMid.
 */
package com.r365.merchantapp.fragments.home;

import android.content.Context;

import com.r365.merchantapp.models.HomeItem;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragmentContract {
    interface View {
        void showProgress();

        void hideProgress();

        void setHomeItemDetailsToGridView(ArrayList<HomeItem> homeItemList);

        void setDatabaseResultToView(boolean isSaved);

        void showErrorResponse(ErrorResponse errorResponse);
    }

    interface Model {
        interface OnCallFinishListener {

            /**
             * onSuccess is overloaded by argument type (a list of grid items, a boolean save
             * result, or a String), so every implementer must provide all three.
             */
            void onSuccess(ArrayList<HomeItem> homeItemList);

            void onSuccess(boolean isSaved);

            void onSuccess(String success);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);
        }

        void setHomeItemsDetails(OnCallFinishListener onCallFinishedListener, Context mContext);

        void getProductDetails(OnCallFinishListener onCallFinishedListener, HashMap<String, Integer> tidAndMid, Context mContext);
    }

    interface Presenter {
        void callProductDetailsAPI(Context mContext);

        void setHomeItems(Context mContext);

        void onDestroy();
    }
}
