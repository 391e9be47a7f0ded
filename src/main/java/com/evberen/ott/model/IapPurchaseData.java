package com.evberen.ott.model;

import androidx.annotation.Keep;

import g.h.d.d0.b;

/**
 * Kept whole so the field names survive and still match the keys in the annotations.
 */
@Keep
public class IapPurchaseData {
    @b("acknowledged")
    public Boolean acknowledged;
    @b("autoRenewing")
    public Boolean autoRenewing;
    @b("orderId")
    public String orderId;
    @b("packageName")
    public String packageName;
    @b("productId")
    public String productId;
    @b("purchaseState")
    public Integer purchaseState;
    @b("purchaseTime")
    public Long purchaseTime;
    @b("purchaseToken")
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
