/*
 * Gson-mapped reply to the cashier validation call, carrying a numeric result code and message
 * plus the cashier's identifiers, user type, code and name. Each field is bound to the JSON key in
 * its @SerializedName, and the accessors simply read or overwrite it.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

public class ValidateCashierResponse {

    /**
     * Declared as an int, unlike the String response codes of the wallet replies, so a non-numeric
     * value under this key makes Gson fail the whole parse.
     */
    @SerializedName("ResponseCode")
    private int ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    @SerializedName("CID")
    private int CID;
    @SerializedName("CUserType")
    private int CUserType;
    @SerializedName("TID")
    private int TID;
    @SerializedName("CashierCode")
    private String CashierCode;
    @SerializedName("CashierName")
    private String CashierName;

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public int getCID() {
        return CID;
    }

    public void setCID(int CID) {
        this.CID = CID;
    }

    public int getCUserType() {
        return CUserType;
    }

    public void setCUserType(int CUserType) {
        this.CUserType = CUserType;
    }

    public int getTID() {
        return TID;
    }

    public void setTID(int TID) {
        this.TID = TID;
    }

    public String getCashierCode() {
        return CashierCode;
    }

    public void setCashierCode(String cashierCode) {
        CashierCode = cashierCode;
    }

    public String getCashierName() {
        return CashierName;
    }

    public void setCashierName(String cashierName) {
        CashierName = cashierName;
    }
}
