/*
 * Holds the checkout reply for a direct top-up: the status pair, the basket id as a string, and
 * the list of per-product results that Gson builds as DirectProductResponse objects.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectTopupCheckoutResponse {

    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    @SerializedName("BasketID")
    private String BasketID;
    /**
     * Null when the Products key is absent, and an empty list when the JSON holds an empty array.
     * The getter hands back this same list object.
     */
    @SerializedName("Products")
    private List<DirectProductResponse> Products;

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

    public String getBasketID() {
        return BasketID;
    }

    public void setBasketID(String basketID) {
        BasketID = basketID;
    }

    public List<DirectProductResponse> getProducts() {
        return Products;
    }

    public void setProducts(List<DirectProductResponse> products) {
        Products = products;
    }
}
