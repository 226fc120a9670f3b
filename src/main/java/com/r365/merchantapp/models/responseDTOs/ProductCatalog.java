/*
 * Holds a catalog reply: the status pair plus a list of ServiceProvider entries that Gson builds
 * from the ServiceProvider JSON array.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCatalog {

    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    /**
     * The field shares its element type's name. It is null if the key is missing, and the getter
     * returns this same list object.
     */
    @SerializedName("ServiceProvider")
    private List<ServiceProvider> ServiceProvider;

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

    public List<ServiceProvider> getServiceProvider() {
        return ServiceProvider;
    }

    public void setServiceProvider(List<ServiceProvider> serviceProvider) {
        ServiceProvider = serviceProvider;
    }
}
