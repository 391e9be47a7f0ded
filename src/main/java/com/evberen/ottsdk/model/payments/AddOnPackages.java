/*
 * Gson-mapped record for one add-on package offer, holding its prices, currency, duration code,
 * image, free-trial flag and restriction texts, with plain getters and setters over public boxed
 * fields. It does not implement Parcelable, so unlike the neighbouring payment models it cannot be
 * written to a Parcel as is. Gson creates it through the implicit no-argument constructor, and any
 * JSON key that is absent leaves its field null.
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

public class AddOnPackages {
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("durationCode")
    public String durationCode;
    @SerializedName("image")
    public String image;
    /**
     * listPrice and salePrice are boxed Doubles, so arithmetic such as listPrice - salePrice
     * throws NullPointerException when either key was missing from the JSON.
     */
    @SerializedName("listPrice")
    public Double listPrice;
    @SerializedName("salePrice")
    public Double salePrice;
    @SerializedName("productGroup")
    public String productGroup;
    @SerializedName("currencyCode")
    public String currencyCode;
    @SerializedName("currency")
    public String currency;
    /**
     * The getter for this flag is named getIsFreeTrail, not getFreeTrail as on the active package
     * model, and it may return null.
     */
    @SerializedName("isFreeTrail")
    public Boolean isFreeTrail;
    @SerializedName("addOnRestrictedMsg")
    public String addOnRestrictedMsg;
    @SerializedName("addOnRestrictedDesc")
    public String addOnRestrictedDesc;
    /**
     * The restriction message and description and this button text are free strings passed through
     * unchanged; nothing here checks or formats them.
     */
    @SerializedName("buttonMessage")
    public String buttonMessage;

    public String getAddOnRestrictedDesc() {
        return addOnRestrictedDesc;
    }

    public String getAddOnRestrictedMsg() {
        return addOnRestrictedMsg;
    }

    public String getButtonMessage() {
        return buttonMessage;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDurationCode() {
        return durationCode;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Boolean getIsFreeTrail() {
        return isFreeTrail;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public String getName() {
        return name;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setAddOnRestrictedDesc(String addOnRestrictedDesc) {
        this.addOnRestrictedDesc = addOnRestrictedDesc;
    }

    public void setAddOnRestrictedMsg(String addOnRestrictedMsg) {
        this.addOnRestrictedMsg = addOnRestrictedMsg;
    }

    public void setButtonMessage(String buttonMessage) {
        this.buttonMessage = buttonMessage;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDurationCode(String durationCode) {
        this.durationCode = durationCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsFreeTrail(Boolean freeTrail) {
        isFreeTrail = freeTrail;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }
}
