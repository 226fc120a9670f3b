/*
 * Request body for login, holding the user ID and password given to the constructor under the JSON
 * keys "DDMPUserID" and "Password". The fields are package-private, so code in the same package
 * can read them directly.
 */
package com.r365.merchantapp.models.requestDTOs;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("DDMPUserID")
    String DDMPUserID;
    @SerializedName("Password")
    String Password;

    public LoginRequest(String ddmpUserId, String password) {
        DDMPUserID = ddmpUserId;
        Password = password;
    }

    public String getDDMPUserID() {
        return DDMPUserID;
    }

    public void setDDMPUserID(String ddmpUserId) {
        DDMPUserID = ddmpUserId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
