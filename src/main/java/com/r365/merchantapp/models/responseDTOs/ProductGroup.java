/*
 * Groups Product entries under a name, together with three double bounds, MinValue, MaxValue and
 * Multiples. Gson fills all of them from same-named JSON keys.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductGroup {

    @SerializedName("Name")
    private String Name;
    @SerializedName("MinValue")
    private double MinValue;
    @SerializedName("MaxValue")
    private double MaxValue;
    /**
     * Stored as given. Nothing in this class checks it against MinValue or MaxValue, and an absent
     * key leaves 0.0.
     */
    @SerializedName("Multiples")
    private double Multiples;
    /**
     * Gson builds each element by reflection rather than through the Parcel constructor of
     * Product. The list itself is null when the key is absent.
     */
    @SerializedName("Products")
    private List<Product> Products;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<Product> getProducts() {
        return Products;
    }

    public void setProducts(List<Product> products) {
        Products = products;
    }

    public double getMinValue() {
        return MinValue;
    }

    public void setMinValue(double minValue) {
        MinValue = minValue;
    }

    public double getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(double maxValue) {
        MaxValue = maxValue;
    }

    public double getMultiples() {
        return Multiples;
    }

    public void setMultiples(double multiples) {
        Multiples = multiples;
    }
}
