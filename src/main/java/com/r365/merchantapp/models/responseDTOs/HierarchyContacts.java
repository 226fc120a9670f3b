/*
 * Describes one contact entry with name, designation, phone and email strings, parsed by Gson as
 * an element of the HierarchyContacts list in MerchantInformation.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

public class HierarchyContacts {

    @SerializedName("Name")
    private String Name;
    @SerializedName("Designation")
    private String Designation;
    /**
     * Phone and email arrive as plain strings with no format check, and a missing key gives null.
     */
    @SerializedName("Tel")
    private String Tel;
    @SerializedName("Email")
    private String Email;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
