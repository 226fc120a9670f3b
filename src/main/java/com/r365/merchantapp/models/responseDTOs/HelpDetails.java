/*
 * Holds a status reply extended with two phone strings and one email string. Gson maps all of them
 * from JSON keys spelled exactly like the fields.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

public class HelpDetails {

    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    @SerializedName("DDMPHelpDeskContactTel1")
    private String DDMPHelpDeskContactTel1;
    @SerializedName("DDMPHelpDeskContactTel2")
    private String DDMPHelpDeskContactTel2;
    @SerializedName("DDMPHelpDeskContactEmail")
    private String DDMPHelpDeskContactEmail;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getDDMPHelpDeskContactTel1() {
        return DDMPHelpDeskContactTel1;
    }

    /**
     * The parameter has the field's name, so the this qualifier is what makes the assignment reach
     * the field instead of the parameter itself.
     */
    public void setDDMPHelpDeskContactTel1(String DDMPHelpDeskContactTel1) {
        this.DDMPHelpDeskContactTel1 = DDMPHelpDeskContactTel1;
    }

    public String getDDMPHelpDeskContactTel2() {
        return DDMPHelpDeskContactTel2;
    }

    public void setDDMPHelpDeskContactTel2(String DDMPHelpDeskContactTel2) {
        this.DDMPHelpDeskContactTel2 = DDMPHelpDeskContactTel2;
    }

    public String getDDMPHelpDeskContactEmail() {
        return DDMPHelpDeskContactEmail;
    }

    public void setDDMPHelpDeskContactEmail(String DDMPHelpDeskContactEmail) {
        this.DDMPHelpDeskContactEmail = DDMPHelpDeskContactEmail;
    }
}
