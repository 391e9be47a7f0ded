/*
 * Gson data holder for one in-app purchase record. Each field is bound to the JSON key of the same
 * name through SerializedName, and the class has only plain getters and setters. The fields use
 * boxed types, so keys missing from the JSON stay null instead of false or zero, and callers must
 * handle that.
 */
package com.evberen.ott.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing or renaming the class, which Gson's reflection needs in
 * order to match fields to keys.
 */
@Keep
public class IapPurchaseData {
    @SerializedName("acknowledged")
    public Boolean acknowledged;
    @SerializedName("autoRenewing")
    public Boolean autoRenewing;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("productId")
    public String productId;
    /**
     * Holds the raw integer from the JSON; no mapping to named states happens here.
     */
    @SerializedName("purchaseState")
    public Integer purchaseState;
    /**
     * A Long, so values beyond the int range fit.
     */
    @SerializedName("purchaseTime")
    public Long purchaseTime;
    @SerializedName("purchaseToken")
    public String purchaseToken;

    public Boolean getAcknowledged() {
        return acknowledged;
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setAcknowledged(Boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setAutoRenewing(Boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseState(Integer purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
