/*
 * Connects the view to the model. It builds each request from identifiers saved in
 * SharedPrefsHandler, passes itself as the model's listener, and maps each callback onto the view.
 * Catalog and checkout calls show progress first, and each of their callbacks hides it again,
 * whether onSuccess, onError or onFailure. The print-acknowledgement call shows no progress and
 * sends its success straight to setPrintAckToView, while savePrintAck only stores the
 * acknowledgement locally.
 */
package com.r365.merchantapp.fragments.directTopup;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.r365.merchantapp.models.requestDTOs.DirectProductRequest;
import com.r365.merchantapp.models.requestDTOs.DirectTopupCheckoutRequest;
import com.r365.merchantapp.models.requestDTOs.PrintAckRequest;
import com.r365.merchantapp.models.responseDTOs.DirectTopupCheckoutResponse;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.PrintAckResponse;
import com.r365.merchantapp.models.responseDTOs.ProductCatalog;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class DirectTopupFragmentPresenter implements DirectTopupFragmentContract.Presenter, DirectTopupFragmentContract.Model.OnCallFinishListener {

    private final DirectTopupFragmentContract.View directTopupFragmentView;
    private final DirectTopupFragmentContract.Model directTopupFragmentModel;

    /**
     * The model is created here, so each presenter has its own model instance.
     */
    public DirectTopupFragmentPresenter(DirectTopupFragmentContract.View directTopupFragmentView) {
        this.directTopupFragmentView = directTopupFragmentView;
        directTopupFragmentModel = new DirectTopupFragmentModel();
    }


    @Override
    public void callProductDetailsAPI(Context context) {
        directTopupFragmentView.showProgress();
        SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);

        // The catalog request carries only the MID read from preferences, stored under the key
        // "MID".
        HashMap<String, Integer> mid = new HashMap<>();
        mid.put("MID", sharedPrefsHandler.getIntData("MID"));
        directTopupFragmentModel.getProductDetails(this, mid, context);
    }

    @Override
    public void callDirectTopupAPI(Context context, String basketId, List<DirectProductRequest> products, Location location) {
        // Shown before the try so that the catch path, which goes through onError, hides it again.
        directTopupFragmentView.showProgress();
        try {
            SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);

            DirectTopupCheckoutRequest directTopupCheckoutRequest = new DirectTopupCheckoutRequest();
            directTopupCheckoutRequest.setMID(sharedPrefsHandler.getIntData("MID"));
            directTopupCheckoutRequest.setTID(sharedPrefsHandler.getIntData("TID"));
            directTopupCheckoutRequest.setCID(sharedPrefsHandler.getIntData("CID"));
            // Batch and shift ids are read from preferences on every call, so the checkout uses
            // whatever values were stored last.
            directTopupCheckoutRequest.setPOSBatchID(sharedPrefsHandler.getIntData("POSBatchId"));
            directTopupCheckoutRequest.setShiftID(sharedPrefsHandler.getIntData("ShiftId"));
            // The same fixed category value is sent with every checkout from this screen.
            directTopupCheckoutRequest.setBasketCategory("DT");
            directTopupCheckoutRequest.setRequestTimeStamp(Utils.getRequestTimestamp());
            // If location is null, getLatitude throws and control passes to the catch below
            // without any request being sent.
            directTopupCheckoutRequest.setGPSLatitude(String.valueOf(location.getLatitude()));
            directTopupCheckoutRequest.setGPSLongitude(String.valueOf(location.getLongitude()));
            directTopupCheckoutRequest.setBasketID(basketId);
            directTopupCheckoutRequest.setProducts(products);

            directTopupFragmentModel.getDirectTopupDetails(this, directTopupCheckoutRequest, context);

        } catch (Exception e) {
            Log.e("AppLogs", e.getMessage());
            // No request was sent, most often because no location was given.
            onError(new ErrorResponse(Constants.FailureCode, "Unable to fetch location"));
        }
    }

    @Override
    public void callPrintAckAPI(Context context,String basketId) {
        SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);
        PrintAckRequest request = new PrintAckRequest();
        request.setMID(sharedPrefsHandler.getIntData("MID"));
        request.setTID(sharedPrefsHandler.getIntData("TID"));
        request.setCID(sharedPrefsHandler.getIntData("CID"));
        request.setBasketID(basketId);
        directTopupFragmentModel.printAcknowledgment(this,request,context);
    }

    @Override
    public void savePrintAck(Context context, String basketId) {
        SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);
        PrintAckRequest request = new PrintAckRequest();
        request.setMID(sharedPrefsHandler.getIntData("MID"));
        request.setTID(sharedPrefsHandler.getIntData("TID"));
        request.setCID(sharedPrefsHandler.getIntData("CID"));
        request.setBasketID(basketId);
        directTopupFragmentModel.savePrintAck(request,context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSuccess(PrintAckResponse printAckResponse) {
        directTopupFragmentView.setPrintAckToView(printAckResponse);
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFailure(Throwable t) {
        directTopupFragmentView.hideProgress();
        ErrorResponse errorResponse = new ErrorResponse(Constants.FailureCode, Constants.FailureDTResponse);
        directTopupFragmentView.showErrorResponse(errorResponse);
    }

    @Override
    public void onSuccess(ProductCatalog productCatalogResponse) {
        directTopupFragmentView.hideProgress();
        directTopupFragmentView.setProductDetailsToView(productCatalogResponse);

    }

    @Override
    public void onSuccess(DirectTopupCheckoutResponse directTopupCheckoutResponse) {
        directTopupFragmentView.hideProgress();
        directTopupFragmentView.setDirectTopupCheckoutSuccessToView(directTopupCheckoutResponse);
    }

    /**
     * Receives both server errors passed through by the model and errors built locally, such as
     * the fixed catalog error and the location failure from callDirectTopupAPI.
     */
    @Override
    public void onError(ErrorResponse errorResponse) {
        directTopupFragmentView.hideProgress();
        directTopupFragmentView.showErrorResponse(errorResponse);

    }
}
