/*
 * Defines the model-view-presenter contract for the screen shown after a direct top-up completes.
 * The view passes user actions to the presenter, the presenter calls the model, and the model
 * reports back through OnCallFinishListener, which the presenter implements to update the view.
 * Receipt types travel as plain ints, so the type chosen in the view comes back unchanged in
 * sendReceiptComplete.
 */
package com.r365.merchantapp.activities.dtnew;

import android.content.Context;

import com.r365.merchantapp.models.requestDTOs.PrintAckRequest;
import com.r365.merchantapp.models.requestDTOs.SendReceiptRequest;
import com.r365.merchantapp.models.responseDTOs.ErrorResponse;
import com.r365.merchantapp.models.responseDTOs.Product;

public interface DirectTopSuccesContract {
    interface Model {

        /**
         * Asynchronous results from the model: checkoutDetailsComplete answers
         * fetchCheckoutDetails, and the other three answer callReceiptApi.
         */
        interface OnCallFinishListener {

            void checkoutDetailsComplete(Product product,String basketId,String dateTime);

            /**
             * receiptType is EMAIL_RECEIPT or SMS_RECEIPT, matching the values the fragment passes.
             */
            void onSuccess(int receiptType, String message);
            void onFailed(ErrorResponse errorResponse);
            void onException(Throwable throwable);
        }

        void fetchCheckoutDetails(Context context,String basketId,int productId,OnCallFinishListener onCallFinishListener);

        /**
         * Takes no listener, so the caller never learns whether the acknowledgement was stored.
         */
        void savePrintAck(PrintAckRequest printAckRequest, Context context);

        void callReceiptApi(Context context, SendReceiptRequest sendReceiptRequest, OnCallFinishListener onCallFinishListener);

    }

    interface View
    {
        void showProgress();
        void hideProgress();
        void setCheckoutDetailsView(Product product,String basketId,String dateTime);
        void sendReceiptComplete(int receiptType, String message);
        void sendReceiptException(ErrorResponse errorResponse);
    }

    interface Presenter
    {

        void setCheckoutDetails(Context context,String basketId,int productId);
        /**
         * emailID carries a mobile number when receiptType is SMS_RECEIPT.
         */
        void sendReceipt(Context context, String basketId, int receiptType, String emailID);
    }


}
