/*
 * Represents an error reply with a code and a message, either parsed from JSON by Gson or built
 * directly in code.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;

    /**
     * The empty no-arg constructor lets Gson create an instance before it fills the fields by
     * reflection.
     */
    public ErrorResponse() {

    }

    /**
     * Sets both fields at once, so an error can be built locally without setter calls.
     */
    public ErrorResponse(String responseCode, String responseMessage) {
        ResponseCode = responseCode;
        ResponseMessage = responseMessage;
    }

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
}
