/*
 * Request body for a direct top-up checkout. It carries the int fields MID, TID, CID, POSBatchID
 * and ShiftID, the basket fields, the device location, a request timestamp and the list of product
 * lines. Gson writes each field under the JSON key named in its annotation, and unset int fields
 * go out as 0.
 */
package com.r365.merchantapp.models.requestDTOs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectTopupCheckoutRequest {
    @SerializedName("MID")
    private int MID;
    @SerializedName("TID")
    private int TID;
    @SerializedName("CID")
    private int CID;
    @SerializedName("POSBatchID")
    private int POSBatchID;
    @SerializedName("ShiftID")
    private int ShiftID;
    @SerializedName("BasketID")
    private String BasketID;
    /**
     * Latitude and longitude are strings, so they are sent exactly as the caller formats them
     * rather than as JSON numbers.
     */
    @SerializedName("GPSLatitude")
    private String GPSLatitude;
    @SerializedName("GPSLongitude")
    private String GPSLongitude;
    @SerializedName("BasketCategory")
    private String BasketCategory;
    /**
     * A plain string: this class imposes no format, so the caller decides it.
     */
    @SerializedName("RequestTimeStamp")
    private String RequestTimeStamp;

    /**
     * Serialized as a JSON array of DirectProductRequest objects, one per entry; a list with two
     * entries yields two objects under "Products".
     */
    @SerializedName("Products")
    private List<DirectProductRequest> Products;

    public int getMID() {
        return MID;
    }

    public void setMID(int MID) {
        this.MID = MID;
    }

    public int getTID() {
        return TID;
    }

    public void setTID(int TID) {
        this.TID = TID;
    }

    public int getCID() {
        return CID;
    }

    public void setCID(int CID) {
        this.CID = CID;
    }

    public int getPOSBatchID() {
        return POSBatchID;
    }

    public void setPOSBatchID(int POSBatchID) {
        this.POSBatchID = POSBatchID;
    }

    public int getShiftID() {
        return ShiftID;
    }

    public void setShiftID(int shiftID) {
        ShiftID = shiftID;
    }

    public String getBasketID() {
        return BasketID;
    }

    public void setBasketID(String basketID) {
        BasketID = basketID;
    }

    public List<DirectProductRequest> getProducts() {
        return Products;
    }

    public void setProducts(List<DirectProductRequest> products) {
        Products = products;
    }

    public String getBasketCategory() {
        return BasketCategory;
    }

    public void setBasketCategory(String basketCategory) {
        BasketCategory = basketCategory;
    }

    public String getRequestTimeStamp() {
        return RequestTimeStamp;
    }

    public void setRequestTimeStamp(String requestTimeStamp) {
        RequestTimeStamp = requestTimeStamp;
    }

    public String getGPSLatitude() {
        return GPSLatitude;
    }

    public void setGPSLatitude(String gpsLatitude) {
        GPSLatitude = gpsLatitude;
    }

    public String getGPSLongitude() {
        return GPSLongitude;
    }

    public void setGPSLongitude(String gpsLongitude) {
        GPSLongitude = gpsLongitude;
    }
}
