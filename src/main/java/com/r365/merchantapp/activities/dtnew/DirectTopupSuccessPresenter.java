/*
 * Connects the top-up success view to its model and acts as the model's callback listener.
 * setCheckoutDetails stores a print acknowledgement and loads the product details, and sendReceipt
 * builds a receipt request from the recipient and stored merchant ids. Every receipt outcome first
 * hides the progress dialog that sendReceipt opened.
 */
package com.r365.merchantapp.activities.dtnew;

import android.content.Context;

import com.r365.merchantapp.models.requestDTOs.PrintAckRequest;
import com.r365.merchantapp.models.requestDTOs.SendReceiptRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.Product;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.enums.ReceiptType;

public class DirectTopupSuccessPresenter implements DirectTopSuccesContract.Presenter, DirectTopSuccesContract.Model.OnCallFinishListener {

    private final DirectTopSuccesContract.View mView;
    private final DirectTopSuccesContract.Model mModel;

    public DirectTopupSuccessPresenter(DirectTopSuccesContract.View view)
    {
        this.mView = view;
        // Each presenter owns its own model instance; nothing is shared between screens.
        mModel = new DirectTopupSuccessModel();
    }


    @Override
    public void checkoutDetailsComplete(Product product, String basketId, String dateTime) {

        mView.setCheckoutDetailsView( product,  basketId,  dateTime);
    }

    @Override
    public void onSuccess(int receiptType, String message) {
        mView.hideProgress();
        mView.sendReceiptComplete(receiptType,message);
    }

    @Override
    public void onFailed(ErrorResponse errorResponse) {
        mView.hideProgress();
        mView.sendReceiptException(errorResponse);
    }

    /**
     * Only hides the progress dialog; the view is given no error to display.
     */
    @Override
    public void onException(Throwable throwable) {
        mView.hideProgress();
    }

    @Override
    public void setCheckoutDetails(Context context,String basketId,int productId) {

        final SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);
        PrintAckRequest printAckRequest =new PrintAckRequest();
        printAckRequest.setMID(sharedPrefsHandler.getIntData("MID"));
        printAckRequest.setTID(sharedPrefsHandler.getIntData("TID"));
        printAckRequest.setCID(sharedPrefsHandler.getIntData("CID"));
        printAckRequest.setBasketID(basketId);

        // Both calls are asynchronous, so the acknowledgement insert and the details fetch can
        // finish in either order.
        mModel.savePrintAck(printAckRequest,context);

        mModel.fetchCheckoutDetails(context,basketId,productId,this);
    }

    @Override
    public void sendReceipt(Context context, String basketId, int receiptType, String emailId) {

        String emailID="";
        String mobileNo="";

        // for an SMS receipt the given recipient is a mobile number
        if(receiptType==ReceiptType.SMS_RECEIPT)
        {
            mobileNo=emailId;
        }
        else
        {
            emailID=emailId;
        }

        final SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);

        // Exactly one recipient field is filled: for SMS_RECEIPT the value goes to mobileNo and
        // emailID stays "", and the reverse for any other type.
        SendReceiptRequest sendReceiptRequest=new SendReceiptRequest(sharedPrefsHandler.getIntData("CID"), sharedPrefsHandler.getIntData("MID"), emailID, mobileNo, basketId,receiptType);

         // Shown before the call because every outcome of callReceiptApi calls hideProgress.
         mView.showProgress();

        mModel.callReceiptApi(context,sendReceiptRequest,this);

    }



}
