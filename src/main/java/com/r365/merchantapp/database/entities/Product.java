/*
 * Mutable record of one product line: identity, name, type, denomination text, quantity, face
 * value, and top-up account, amount and recharge instructions. Every field is private and exposed
 * through a getter/setter pair. No setter or constructor validates or derives anything, so the
 * values stay exactly as the caller supplied them.
 */
package com.r365.merchantapp.database.entities;

public class Product {

    private int ProductId;

    private String ProductName;

    private String ProductType;

    /**
     * Kept as free text, separate from ProductFaceValue; nothing in this class keeps the two
     * consistent with each other.
     */
    private String ProductDenomination;

    private int Qty;

    /**
     * Stored as a double, unlike the int TopupAmount, so a face value can carry a fractional part
     * while a top-up amount cannot.
     */
    private double ProductFaceValue;

    private String TopupAccountNumber;

    private int TopupAmount;

    private String RechargeInstructions;

    /**
     * Leaves all strings null and all numbers 0, so a product built this way has ProductId 0 until
     * setProductId is called.
     */
    public Product() {
    }

    /**
     * Copies each argument straight into the field of the same name in parameter order; nothing is
     * computed or checked.
     */
    public Product(int productId, String productName, String productType, String productDenomination, int qty, double productFaceValue, String topupAccountNumber, int topupAmount, String rechargeInstructions) {
        ProductId = productId;
        ProductName = productName;
        ProductType = productType;
        ProductDenomination = productDenomination;
        Qty = qty;
        ProductFaceValue = productFaceValue;
        TopupAccountNumber = topupAccountNumber;
        TopupAmount = topupAmount;
        RechargeInstructions = rechargeInstructions;
    }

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

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getProductDenomination() {
        return ProductDenomination;
    }

    public void setProductDenomination(String productDenomination) {
        ProductDenomination = productDenomination;
    }

    public int getQty() {
        return Qty;
    }

    /**
     * Accepts any int, including zero or a negative count; no lower bound is enforced here.
     */
    public void setQty(int qty) {
        Qty = qty;
    }

    public double getProductFaceValue() {
        return ProductFaceValue;
    }

    public void setProductFaceValue(double productFaceValue) {
        ProductFaceValue = productFaceValue;
    }

    public String getTopupAccountNumber() {
        return TopupAccountNumber;
    }

    public void setTopupAccountNumber(String topupAccountNumber) {
        TopupAccountNumber = topupAccountNumber;
    }

    public int getTopupAmount() {
        return TopupAmount;
    }

    public void setTopupAmount(int topupAmount) {
        TopupAmount = topupAmount;
    }

    public String getRechargeInstructions() {
        return RechargeInstructions;
    }

    public void setRechargeInstructions(String rechargeInstructions) {
        RechargeInstructions = rechargeInstructions;
    }
}
