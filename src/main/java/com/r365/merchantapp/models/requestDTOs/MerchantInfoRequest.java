/*
 * Request body carrying only TID and CID, written under those same JSON keys; unset values are
 * sent as 0.
 */
package com.r365.merchantapp.models.requestDTOs;

import com.google.gson.annotations.SerializedName;

public class MerchantInfoRequest {
    @SerializedName("TID")
    private int TID;
    @SerializedName("CID")
    private int CID;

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
}
