/*
 * Mutable holder for a print acknowledgement record: three integer identifiers and a basket
 * string, plus a print id and an integer status. All fields are private and are read and written
 * only through the getter and setter pairs.
 */
package com.r365.merchantapp.database.entities;

public class PrintAck {

    private int printId;

    private int MID;

    private int TID;

    private int CID;

    private String BasketID;

    private int PrintAckStatus;

    /**
     * Leaves every int at 0 and BasketID null until the setters are called.
     */
    public PrintAck() {
    }

    /**
     * Fills only the identifiers and basket. printId and PrintAckStatus stay at the int default 0,
     * so a caller that needs them must call setPrintId and setPrintAckStatus afterwards.
     */
    public PrintAck(int MID, int TID, int CID, String basketID) {
        this.MID = MID;
        this.TID = TID;
        this.CID = CID;
        this.BasketID = basketID;
    }

    public int getPrintId() {
        return printId;
    }

    public void setPrintId(int printId) {
        this.printId = printId;
    }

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
        this.BasketID = basketID;
    }

    public int getPrintAckStatus() {
        return PrintAckStatus;
    }

    public void setPrintAckStatus(int printAckStatus) {
        PrintAckStatus = printAckStatus;
    }
}
