/*
 * Gson writes the two ints under the keys "CID" and "MID"; with no getters, the values leave the
 * object only through serialization.
 */
package com.r365.merchantapp.models.requestDTOs;

import com.google.gson.annotations.SerializedName;

/**
 * The CID and MID that a request carries.
 */
public class CommonRequest {

    @SerializedName("CID")
    private int CID;
    @SerializedName("MID")
    private int MID;

    public CommonRequest(int CID, int MID) {
        this.CID = CID;
        this.MID = MID;
    }
}
