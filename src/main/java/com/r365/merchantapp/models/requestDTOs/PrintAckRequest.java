/*
 * Request body with MID, TID, CID and BasketID, each written under the JSON key of the same name.
 * The three int fields go out as 0 when unset, while BasketID keeps whatever string the caller
 * sets.
 */
package com.r365.merchantapp.models.requestDTOs;

import com.google.gson.annotations.SerializedName;

public class PrintAckRequest {
    @SerializedName("MID")
    private int MID;
    @SerializedName("TID")
    private int TID;
    @SerializedName("CID")
    private int CID;
    @SerializedName("BasketID")
    private String BasketID;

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

    public String getBasketID() {
        return BasketID;
    }

    public void setBasketID(String basketID) {
        BasketID = basketID;
    }
}
