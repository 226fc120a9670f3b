/*
 * Describes one catalog product that Gson fills from JSON and that Android can pass between
 * components as a Parcel. writeToParcel writes all sixteen fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order, so the two lists must change
 * together. CREATOR is the hook Android uses to rebuild instances and arrays from a Parcel. Money
 * and commission values are doubles, while the top-up bounds are ints.
 */
package com.r365.merchantapp.models.responseDTOs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {

    @SerializedName("ProductId")
    private int ProductId;
    @SerializedName("ProductName")
    private String ProductName;
    @SerializedName("ProductBarcode")
    private String ProductBarcode;
    @SerializedName("ProductType")
    private String ProductType;
    @SerializedName("ProductDescription")
    private String ProductDescription;
    /**
     * A double, so a face value such as 9.99 is stored as the nearest binary fraction. Rounding
     * for display or totals is left to the caller.
     */
    @SerializedName("ProductFaceValue")
    private double ProductFaceValue;
    @SerializedName("ProductCurrency")
    private String ProductCurrency;
    @SerializedName("RechargeInstructions")
    private String RechargeInstructions;
    /**
     * The top-up bounds are ints. A JSON value with a fraction makes the Gson parse fail, and
     * absent keys leave both at 0.
     */
    @SerializedName("ProductTopupMinValue")
    private int ProductTopupMinValue;
    @SerializedName("ProductTopupMaxValue")
    private int ProductTopupMaxValue;
    @SerializedName("ProductCommissionPerc")
    private double ProductCommissionPerc;
    @SerializedName("ProductCommissionAmt")
    private double ProductCommissionAmt;
    @SerializedName("Tax1CommissionPerc")
    private double Tax1CommissionPerc;
    @SerializedName("Tax1CommissionAmt")
    private double Tax1CommissionAmt;
    @SerializedName("Tax2CommissionPerc")
    private double Tax2CommissionPerc;
    @SerializedName("Tax2CommissionAmt")
    private double Tax2CommissionAmt;

    /**
     * Gives Gson a no-arg way to create instances. Declaring the Parcel constructor removes the
     * implicit default one, so this explicit one is what provides it.
     */
    public Product() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so swapping two reads of the same type, such as the two top-up ints, silently
     * exchanges their values, and a mismatch of types misreads the rest of the stream.
     */
    protected Product(Parcel in) {
        ProductId = in.readInt();
        // readString returns null where null was written, so null strings from JSON survive the
        // round trip.
        ProductName = in.readString();
        ProductBarcode = in.readString();
        ProductType = in.readString();
        ProductDescription = in.readString();
        ProductFaceValue = in.readDouble();
        ProductCurrency = in.readString();
        RechargeInstructions = in.readString();
        ProductTopupMinValue = in.readInt();
        ProductTopupMaxValue = in.readInt();
        ProductCommissionPerc = in.readDouble();
        ProductCommissionAmt = in.readDouble();
        Tax1CommissionPerc = in.readDouble();
        Tax1CommissionAmt = in.readDouble();
        Tax2CommissionPerc = in.readDouble();
        Tax2CommissionAmt = in.readDouble();
    }

    /**
     * Android looks up this public static field by name to rebuild a Product from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductBarcode() {
        return ProductBarcode;
    }

    public void setProductBarcode(String productBarcode) {
        ProductBarcode = productBarcode;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public double getProductFaceValue() {
        return ProductFaceValue;
    }

    public void setProductFaceValue(double productFaceValue) {
        ProductFaceValue = productFaceValue;
    }

    public String getProductCurrency() {
        return ProductCurrency;
    }

    public void setProductCurrency(String productCurrency) {
        ProductCurrency = productCurrency;
    }

    public String getRechargeInstructions() {
        return RechargeInstructions;
    }

    public void setRechargeInstructions(String rechargeInstructions) {
        RechargeInstructions = rechargeInstructions;
    }

    public int getProductTopupMinValue() {
        return ProductTopupMinValue;
    }

    public void setProductTopupMinValue(int productTopupMinValue) {
        ProductTopupMinValue = productTopupMinValue;
    }

    public int getProductTopupMaxValue() {
        return ProductTopupMaxValue;
    }

    public void setProductTopupMaxValue(int productTopupMaxValue) {
        ProductTopupMaxValue = productTopupMaxValue;
    }

    public double getProductCommissionPerc() {
        return ProductCommissionPerc;
    }

    public void setProductCommissionPerc(double productCommissionPerc) {
        ProductCommissionPerc = productCommissionPerc;
    }

    public double getProductCommissionAmt() {
        return ProductCommissionAmt;
    }

    public void setProductCommissionAmt(double productCommissionAmt) {
        ProductCommissionAmt = productCommissionAmt;
    }

    public double getTax1CommissionPerc() {
        return Tax1CommissionPerc;
    }

    public void setTax1CommissionPerc(double tax1CommissionPerc) {
        Tax1CommissionPerc = tax1CommissionPerc;
    }

    public double getTax1CommissionAmt() {
        return Tax1CommissionAmt;
    }

    public void setTax1CommissionAmt(double tax1CommissionAmt) {
        Tax1CommissionAmt = tax1CommissionAmt;
    }

    public double getTax2CommissionPerc() {
        return Tax2CommissionPerc;
    }

    public void setTax2CommissionPerc(double tax2CommissionPerc) {
        Tax2CommissionPerc = tax2CommissionPerc;
    }

    public double getTax2CommissionAmt() {
        return Tax2CommissionAmt;
    }

    public void setTax2CommissionAmt(double tax2CommissionAmt) {
        Tax2CommissionAmt = tax2CommissionAmt;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which matches what is
     * written: only ints, doubles and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel layout: ProductId as an int first, then four
     * strings, the face value double, two strings, the two top-up ints, then six doubles. The
     * Parcel constructor must mirror it step by step, and the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ProductId);
        dest.writeString(ProductName);
        dest.writeString(ProductBarcode);
        dest.writeString(ProductType);
        dest.writeString(ProductDescription);
        dest.writeDouble(ProductFaceValue);
        dest.writeString(ProductCurrency);
        dest.writeString(RechargeInstructions);
        dest.writeInt(ProductTopupMinValue);
        dest.writeInt(ProductTopupMaxValue);
        dest.writeDouble(ProductCommissionPerc);
        dest.writeDouble(ProductCommissionAmt);
        dest.writeDouble(Tax1CommissionPerc);
        dest.writeDouble(Tax1CommissionAmt);
        dest.writeDouble(Tax2CommissionPerc);
        dest.writeDouble(Tax2CommissionAmt);
    }
}
