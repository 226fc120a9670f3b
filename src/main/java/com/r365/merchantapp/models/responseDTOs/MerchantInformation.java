/*
 * Gathers a merchant's profile from one JSON reply: the status pair, the MID and TID ids, the
 * hierarchy's id, name, code, type and logo, its list of HierarchyContacts entries, and shift and
 * batch ids. Gson fills every field by reflection. Numeric ids default to 0, and strings and the
 * list default to null, when their keys are missing.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantInformation {

    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    /**
     * MID, TID and HierarchyId are ints, so an absent key reads as 0 and a fractional JSON value
     * makes the parse fail.
     */
    @SerializedName("MID")
    private int MID;
    @SerializedName("MerchantName")
    private String MerchantName;
    @SerializedName("MerchantCode")
    private String MerchantCode;
    @SerializedName("MerchantLogo")
    private String MerchantLogo;
    @SerializedName("TID")
    private int TID;
    @SerializedName("HierarchyId")
    private int HierarchyId;
    @SerializedName("HierarchyName")
    private String HierarchyName;
    @SerializedName("HierarchyCode")
    private String HierarchyCode;
    /**
     * The JSON key contains a space, "Hierarchy Type", unlike the field and every other key here.
     * The annotation must keep that exact spelling or this field stays null.
     */
    @SerializedName("Hierarchy Type")
    private String HierarchyType;
    @SerializedName("HierarchyLogo")
    private String HierarchyLogo;
    /**
     * The field reuses the element type's name. Java still resolves HierarchyContacts inside the
     * angle brackets as the type, because only a type can stand there.
     */
    @SerializedName("HierarchyContacts")
    private List<HierarchyContacts> HierarchyContacts;
    /**
     * These Java names are lowercase, and for the batch the name differs from the key: JSON
     * POSBatchId lands in batchId, so the getter name does not show the wire key.
     */
    @SerializedName("ShiftId")
    private int shiftId;
    @SerializedName("POSBatchId")
    private int batchId;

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

    public int getMID() {
        return MID;
    }

    public void setMID(int MID) {
        this.MID = MID;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String getMerchantLogo() {
        return MerchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        MerchantLogo = merchantLogo;
    }

    public int getTID() {
        return TID;
    }

    public void setTID(int TID) {
        this.TID = TID;
    }

    public int getHierarchyId() {
        return HierarchyId;
    }

    public void setHierarchyId(int hierarchyId) {
        HierarchyId = hierarchyId;
    }

    public String getHierarchyName() {
        return HierarchyName;
    }

    public void setHierarchyName(String hierarchyName) {
        HierarchyName = hierarchyName;
    }

    public String getHierarchyCode() {
        return HierarchyCode;
    }

    public void setHierarchyCode(String hierarchyCode) {
        HierarchyCode = hierarchyCode;
    }

    public String getHierarchyType() {
        return HierarchyType;
    }

    public void setHierarchyType(String hierarchyType) {
        HierarchyType = hierarchyType;
    }

    public String getHierarchyLogo() {
        return HierarchyLogo;
    }

    public void setHierarchyLogo(String hierarchyLogo) {
        HierarchyLogo = hierarchyLogo;
    }

    public List<HierarchyContacts> getHierarchyContacts() {
        return HierarchyContacts;
    }

    public void setHierarchyContacts(List<HierarchyContacts> hierarchyContacts) {
        HierarchyContacts = hierarchyContacts;
    }

    public int getShiftId() {
        return shiftId;
    }

    public void setShiftId(int shiftId) {
        this.shiftId = shiftId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }
}
