/*
 * Gson-mapped record of one service provider as the server sends it, holding its id, name, image
 * strings, type label and list of product groups. Gson fills the private fields from the
 * capitalised JSON keys named in each @SerializedName, and the getters and setters only read and
 * write those fields, with no checks or copies.
 */
package com.r365.merchantapp.models.responseDTOs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceProvider {

    @SerializedName("Id")
    private int Id;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Logo")
    private String Logo;
    @SerializedName("ThumbnailImage")
    private String ThumbnailImage;
    /**
     * Gson leaves this null when the JSON has no ProductGroup key, so check it before iterating.
     */
    @SerializedName("ProductGroup")
    private List<ProductGroup> ProductGroup;
    @SerializedName("ServiceType")
    private String ServiceType;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getThumbnailImage() {
        return ThumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        ThumbnailImage = thumbnailImage;
    }

    public List<ProductGroup> getProductGroup() {
        return ProductGroup;
    }

    public void setProductGroup(List<ProductGroup> productGroup) {
        ProductGroup = productGroup;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }
}
