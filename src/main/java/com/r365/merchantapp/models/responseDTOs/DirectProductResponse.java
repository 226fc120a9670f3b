/*
 * Models one product line of a direct top-up checkout reply, mapped by Gson from JSON keys spelled
 * like the field names. Identifiers, codes, face value and currencies arrive as strings and stay
 * unparsed, while the product id and the top-up amount are ints. Instances are reached through the
 * Products list of DirectTopupCheckoutResponse.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

public class DirectProductResponse {

    @SerializedName("R365POSTxnId")
    private String R365POSTxnId;
    @SerializedName("TxnTimeStamp")
    private String TxnTimeStamp;
    /**
     * An int, so a missing ProductId key leaves 0 rather than null, which cannot be told apart
     * from a real id of 0.
     */
    @SerializedName("ProductId")
    private int ProductId;
    @SerializedName("ProductBarcode")
    private String ProductBarcode;
    @SerializedName("SerialNumber")
    private String SerialNumber;
    @SerializedName("Pin")
    private String Pin;
    /**
     * Kept as the raw JSON string, unlike the double face value on Product. Any arithmetic needs
     * an explicit parse, and null here means the key was absent.
     */
    @SerializedName("ProductFaceValue")
    private String ProductFaceValue;
    @SerializedName("ProductFaceValueCurrency")
    private String ProductFaceValueCurrency;
    /**
     * Read by Gson as an int. A JSON value such as 10.5 makes the parse fail, while a missing key
     * leaves 0.
     */
    @SerializedName("TopupAmount")
    private int TopupAmount;
    @SerializedName("TopupAmountCurrency")
    private String TopupAmountCurrency;
    @SerializedName("TopupAuthorizationCode")
    private String TopupAuthorizationCode;
    /**
     * Holds whatever string the reply sends, with no formatting or masking applied by this class.
     */
    @SerializedName("AccountNumber")
    private String AccountNumber;

    public String getR365POSTxnId() {
        return R365POSTxnId;
    }

    public void setR365POSTxnId(String r365POSTxnId) {
        R365POSTxnId = r365POSTxnId;
    }

    public String getTxnTimeStamp() {
        return TxnTimeStamp;
    }

    public void setTxnTimeStamp(String txnTimeStamp) {
        TxnTimeStamp = txnTimeStamp;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public String getProductBarcode() {
        return ProductBarcode;
    }

    public void setProductBarcode(String productBarcode) {
        ProductBarcode = productBarcode;
    }

    public String getProductFaceValue() {
        return ProductFaceValue;
    }

    public void setProductFaceValue(String productFaceValue) {
        ProductFaceValue = productFaceValue;
    }

    public String getProductFaceValueCurrency() {
        return ProductFaceValueCurrency;
    }

    public void setProductFaceValueCurrency(String productFaceValueCurrency) {
        ProductFaceValueCurrency = productFaceValueCurrency;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getTopupAuthorizationCode() {
        return TopupAuthorizationCode;
    }

    public void setTopupAuthorizationCode(String topupAuthorizationCode) {
        TopupAuthorizationCode = topupAuthorizationCode;
    }

    public int getTopupAmount() {
        return TopupAmount;
    }

    public void setTopupAmount(int topupAmount) {
        TopupAmount = topupAmount;
    }

    public String getTopupAmountCurrency() {
        return TopupAmountCurrency;
    }

    public void setTopupAmountCurrency(String topupAmountCurrency) {
        TopupAmountCurrency = topupAmountCurrency;
    }
}
