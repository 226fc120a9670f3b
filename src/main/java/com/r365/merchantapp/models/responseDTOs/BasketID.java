/*
 * Describes one basket read by Gson from JSON. It holds three strings taken as sent, plus a local
 * selection flag that callers toggle through the setter.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

public class BasketID {

    @SerializedName("BasketID")
    private String BasketID;
    @SerializedName("BasketCategory")
    private String BasketCategory;
    @SerializedName("RequestTimeStamp")
    private String RequestTimeStamp;

    private boolean isSelected = false;

    public String getBasketID() {
        return BasketID;
    }

    public void setBasketID(String basketID) {
        BasketID = basketID;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
