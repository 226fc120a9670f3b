/*
 * Request body for a wallet top-up, holding MID, TID, CID and an amount, each under the JSON key
 * named in its annotation.
 */
package com.r365.merchantapp.models.requestDTOs;

import com.google.gson.annotations.SerializedName;

public class WalletTopupRequest {

    @SerializedName("MID")
    private int MID;
    @SerializedName("TID")
    private int TID;
    @SerializedName("CID")
    private int CID;
    /**
     * The amount is a String, so it is sent as JSON text exactly as given: "10.50" stays "10.50"
     * instead of becoming a number.
     */
    @SerializedName("TopupAmount")
    private String TopupAmount;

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

    public String getTopupAmount() {
        return TopupAmount;
    }

    public void setTopupAmount(String topupAmount) {
        TopupAmount = topupAmount;
    }
}
