/*
 * Gson-mapped reply to a wallet top-up request, holding the String result code, the message and
 * the request identifier returned by the server.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

public class WalletTopupResponse {

    @SerializedName("ResponseCode")
    private String ResponseCode;

    @SerializedName("ResponseMessage")
    private String ResponseMessage;

    /**
     * The JSON key is RequestId while the field and its accessors use RequestID; the annotation is
     * what binds them.
     */
    @SerializedName("RequestId")
    private String RequestID;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }
}
