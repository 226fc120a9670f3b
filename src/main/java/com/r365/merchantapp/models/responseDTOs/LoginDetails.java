/*
 * Holds a reply with the status pair, several C-prefixed profile strings, and a token with its
 * expiry. Gson maps all of them from same-named JSON keys.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

public class LoginDetails {

    /**
     * Unlike the String ResponseCode of the other reply classes, this one is an int. A missing key
     * yields 0, and a non-integer JSON value makes Gson's parse fail.
     */
    @SerializedName("ResponseCode")
    private int ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    @SerializedName("CADID")
    private String CADID;
    @SerializedName("CName")
    private String CName;
    @SerializedName("CEmailID")
    private String CEmailID;
    @SerializedName("COfficePhone")
    private String COfficePhone;
    @SerializedName("CMobilePhone")
    private String CMobilePhone;
    /**
     * Kept as the string the reply sends; this class neither decodes nor loads it.
     */
    @SerializedName("CImage")
    private String CImage;
    @SerializedName("Token")
    private String Token;
    /**
     * The expiry stays a raw string, so any comparison with the current time needs the caller to
     * parse it first.
     */
    @SerializedName("TokenExpiry")
    private String TokenExpiry;

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getCADID() {
        return CADID;
    }

    /**
     * The parameter and the field share the name CADID, so this. is required for the assignment to
     * reach the field. The same holds for the other C-prefixed setters.
     */
    public void setCADID(String CADID) {
        this.CADID = CADID;
    }

    public String getCName() {
        return CName;
    }

    public void setCName(String CName) {
        this.CName = CName;
    }

    public String getCEmailID() {
        return CEmailID;
    }

    public void setCEmailID(String CEmailID) {
        this.CEmailID = CEmailID;
    }

    public String getCOfficePhone() {
        return COfficePhone;
    }

    public void setCOfficePhone(String COfficePhone) {
        this.COfficePhone = COfficePhone;
    }

    public String getCMobilePhone() {
        return CMobilePhone;
    }

    public void setCMobilePhone(String CMobilePhone) {
        this.CMobilePhone = CMobilePhone;
    }

    public String getCImage() {
        return CImage;
    }

    public void setCImage(String CImage) {
        this.CImage = CImage;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getTokenExpiry() {
        return TokenExpiry;
    }

    public void setTokenExpiry(String tokenExpiry) {
        TokenExpiry = tokenExpiry;
    }
}
