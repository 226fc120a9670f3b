/*
 * Request body for one product line of a direct top-up checkout, with each field written by Gson
 * under the JSON key named in its annotation. Unset int and double fields are sent as zero, so an
 * object with only ProductId 7 set serializes ProductId 7, Qty 0 and TopupAmount 0.0.
 */
package com.r365.merchantapp.models.requestDTOs;

import com.google.gson.annotations.SerializedName;

public class DirectProductRequest {
    @SerializedName("ProductId")
    private int ProductId;
    @SerializedName("Qty")
    private int Qty;
    @SerializedName("TopupAccountNumber")
    private String TopupAccountNumber;
    @SerializedName("TopupAmount")
    private double TopupAmount;

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public String getTopupAccountNumber() {
        return TopupAccountNumber;
    }

    public void setTopupAccountNumber(String topupAccountNumber) {
        TopupAccountNumber = topupAccountNumber;
    }

    public double getTopupAmount() {
        return TopupAmount;
    }

    public void setTopupAmount(double topupAmount) {
        TopupAmount = topupAmount;
    }
}
