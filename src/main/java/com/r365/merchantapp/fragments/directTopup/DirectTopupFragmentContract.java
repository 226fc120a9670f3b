/*
 * Defines the three roles for a screen that loads a product catalog, submits a checkout of chosen
 * products with a location, and acknowledges a printed receipt. The presenter calls the model,
 * which works asynchronously and reports back through OnCallFinishListener. The presenter then
 * pushes each result or error to the view.
 */
package com.r365.merchantapp.fragments.directTopup;

import android.content.Context;
import android.location.Location;

import com.r365.merchantapp.models.requestDTOs.DirectProductRequest;
import com.r365.merchantapp.models.requestDTOs.DirectTopupCheckoutRequest;
import com.r365.merchantapp.models.requestDTOs.PrintAckRequest;
import com.r365.merchantapp.models.responseDTOs.DirectTopupCheckoutResponse;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.PrintAckResponse;
import com.r365.merchantapp.models.responseDTOs.ProductCatalog;

import java.util.HashMap;
import java.util.List;

public class DirectTopupFragmentContract {
    /**
     * Implemented by the screen; showProgress and hideProgress bracket the presenter's catalog and
     * checkout calls.
     */
    interface View {
        void setProductDetailsToView(ProductCatalog productCatalogResponse);

        void setDirectTopupCheckoutSuccessToView(DirectTopupCheckoutResponse directTopupCheckoutResponse);

        void setPrintAckToView(PrintAckResponse printAckResponse);

        void showErrorResponse(ErrorResponse errorResponse);

        void showProgress();

        void hideProgress();
    }

    interface Presenter {
        void callProductDetailsAPI(Context context);

        void callDirectTopupAPI(Context context, String basketId, List<DirectProductRequest> products, Location location);

        /**
         * Sends the acknowledgement to the server and reports the result through the view, whereas
         * savePrintAck below only stores it on the device and reports nothing.
         */
        void callPrintAckAPI(Context context, String basketId);
        void savePrintAck(Context context, String basketId);
        void onDestroy();
    }

    interface Model {
        void printAcknowledgment(OnCallFinishListener onCallFinishListener, PrintAckRequest printAckRequest, Context context);
        void savePrintAck(PrintAckRequest printAckRequest, Context context);
        void getProductDetails(OnCallFinishListener onCallFinishListener, HashMap<String, Integer> mid, Context context);
        void getDirectTopupDetails(OnCallFinishListener onCallFinishListener, DirectTopupCheckoutRequest directTopupCheckoutRequest, Context context);

        /**
         * One onSuccess overload per response type lets a single listener serve every model call.
         * onError carries a server or parsing error as an ErrorResponse, while onFailure carries a
         * Throwable from a failed network call or from handling the print-ack response.
         */
        interface OnCallFinishListener {
            void onSuccess(ProductCatalog productCatalogResponse);
            void onSuccess(DirectTopupCheckoutResponse directTopupCheckoutResponse);
            void onSuccess(PrintAckResponse printAckResponse);
            void onError(ErrorResponse errorResponse);
            void onSuccess(String value);
            void onFailure(Throwable t);
        }
    }
}
