/*
 * Request body for sending a receipt. It adds an email, an account number, a basket ID and a
 * receipt type to the values held by CommonRequest, and every field is set through the
 * constructor.
 */
package com.r365.merchantapp.models.requestDTOs;

import com.google.gson.annotations.SerializedName;

public class SendReceiptRequest extends CommonRequest {

    @SerializedName("Email")
    private String Email;
    @SerializedName("AccountNumber")
    private String AccountNumber;
    /**
     * The Java name and the JSON key differ here: BasketId is sent as "TxnNo", and ReceiptType
     * below is sent as "Type".
     */
    @SerializedName("TxnNo")
    private String BasketId;
    @SerializedName("Type")
    private int ReceiptType;

    public SendReceiptRequest(int CID, int MID, String email, String accountNumber, String basketId, int receiptType) {
        // The constructor takes CID before MID and passes them to CommonRequest in that order.
        super(CID, MID);
        Email = email;
        AccountNumber = accountNumber;
        BasketId = basketId;
        ReceiptType = receiptType;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getBasketId() {
        return BasketId;
    }

    public void setBasketId(String basketId) {
        BasketId = basketId;
    }

    public int getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(int receiptType) {
        ReceiptType = receiptType;
    }
}
