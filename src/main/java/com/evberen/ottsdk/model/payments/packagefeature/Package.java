/*
 * Models one purchasable package, filled by Gson from JSON: flags for subscription and selection,
 * free-trial terms, discounts, prices with a currency, an expiry, attributes, parameters and a raw
 * features object. writeToParcel and the Parcel constructor move sixteen fields in one shared
 * order that differs from the declaration order. The trial, attributes and parameters go in as
 * nested parcelables and the discounts as a typed list.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.util.List;

public class Package implements Parcelable {

    @SerializedName("name")
    public String name;
    /**
     * Boolean flags are boxed, so an absent key leaves null, and writeValue keeps that null
     * through a parcel.
     */
    @SerializedName("isSubscribed")
    public Boolean isSubscribed;
    @SerializedName("isSelectable")
    public Boolean isSelectable;
    @SerializedName("isDefaultSelectable")
    public Boolean isDefaultSelectable;
    @SerializedName("freeTrial")
    public FreeTrial freeTrial;
    /**
     * Null until the JSON supplies discountInfo.
     */
    @SerializedName("discountInfo")
    public List<DiscountInfo> discountInfo = null;
    /**
     * Kept as an untyped Gson JSON tree, so it holds whatever keys the server sends rather than
     * the fixed fields of the Features class.
     */
    @SerializedName("features")
    public JsonObject features;
    @SerializedName("durationCode")
    public String durationCode;
    @SerializedName("expiryDate")
    public Long expiryDate;
    /**
     * Uses the Attributes type of PackageInfo in the parent payments package, not
     * Master.Attributes from this package.
     */
    @SerializedName("attributes")
    public com.evberen.ottsdk.model.payments.PackageInfo.Attributes attributes;
    @SerializedName("id")
    public Integer id;
    @SerializedName("listPrice")
    public Double listPrice;
    @SerializedName("packageMasterId")
    public Integer packageMasterId;
    @SerializedName("currency")
    public String currency;
    @SerializedName("salePrice")
    public Double salePrice;
    @SerializedName("parameters")
    public Parameters parameters;

    /**
     * Reads in the exact order of writeToParcel; discountInfo comes after id here, not where it is
     * declared, and moving it on one side alone would shift every later field.
     */
    public Package(Parcel in) {
        name = in.readString();
        isSubscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSelectable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isDefaultSelectable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        freeTrial = in.readParcelable(FreeTrial.class.getClassLoader());
        features = (JsonObject) in.readValue(JsonObject.class.getClassLoader());
        durationCode = in.readString();
        expiryDate = (Long) in.readValue(Long.class.getClassLoader());
        attributes = in.readParcelable(Attributes_.class.getClassLoader());
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written; otherwise it builds each
        // element with DiscountInfo.CREATOR.
        discountInfo = in.createTypedArrayList(DiscountInfo.CREATOR);
        listPrice = (Double) in.readValue(Double.class.getClassLoader());
        packageMasterId = (Integer) in.readValue(Integer.class.getClassLoader());
        currency = in.readString();
        salePrice = (Double) in.readValue(Double.class.getClassLoader());
        parameters = in.readParcelable(Parameters.class.getClassLoader());
    }

    public static final Creator<Package> CREATOR = new Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };

    public com.evberen.ottsdk.model.payments.PackageInfo.Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(com.evberen.ottsdk.model.payments.PackageInfo.Attributes attributes) {
        this.attributes = attributes;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Accessor names drop the is prefix of isDefaultSelectable, and likewise for isSelectable
     * below.
     */
    public Boolean getDefaultSelectable() {
        return isDefaultSelectable;
    }

    public void setDefaultSelectable(Boolean defaultSelectable) {
        isDefaultSelectable = defaultSelectable;
    }

    public List<DiscountInfo> getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(List<DiscountInfo> discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getDurationCode() {
        return durationCode;
    }

    public void setDurationCode(String durationCode) {
        this.durationCode = durationCode;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public JsonObject getFeatures() {
        return features;
    }

    public void setFeatures(JsonObject features) {
        this.features = features;
    }

    public FreeTrial getFreeTrial() {
        return freeTrial;
    }

    public void setFreeTrial(FreeTrial freeTrial) {
        this.freeTrial = freeTrial;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * getIsSubscribed and getSubscribed both return isSubscribed, and both setters write it, so
     * either pair reaches the same field.
     */
    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPackageMasterId() {
        return packageMasterId;
    }

    public void setPackageMasterId(Integer packageMasterId) {
        this.packageMasterId = packageMasterId;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Boolean getSelectable() {
        return isSelectable;
    }

    public void setSelectable(Boolean selectable) {
        isSelectable = selectable;
    }

    public Boolean getSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        isSubscribed = subscribed;
    }


    /**
     * Gson uses this constructor, so fields whose keys are absent from the JSON stay null.
     */
    public Package() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(isSubscribed);
        dest.writeValue(isSelectable);
        dest.writeValue(isDefaultSelectable);
        // writeParcelable stores the class name and then the object, or a null marker when
        // freeTrial is null, matching readParcelable in the constructor.
        dest.writeParcelable(freeTrial, flags);
        dest.writeValue(features);
        dest.writeString(durationCode);
        dest.writeValue(expiryDate);
        dest.writeParcelable(attributes, flags);
        dest.writeValue(id);
        // Elements are written without class names, which is why the reader needs
        // DiscountInfo.CREATOR.
        dest.writeTypedList(discountInfo);
        dest.writeValue(listPrice);
        dest.writeValue(packageMasterId);
        dest.writeString(currency);
        dest.writeValue(salePrice);
        dest.writeParcelable(parameters, flags);
    }
}
