/*
 * Gson model for a single transaction record. It holds order and gateway identifiers, status and
 * message text, money values kept as strings, and two Long timestamps, each with a plain getter
 * and setter.
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

public class TransactionHistory {

    @SerializedName("orderId")
    public String orderId;
    /**
     * Tax, amount and totalAmount are all strings, so any arithmetic needs parsing first. This
     * class never derives totalAmount from amount and tax; each holds whatever was sent.
     */
    @SerializedName("tax")
    public String tax;
    @SerializedName("currency")
    public String currency;
    @SerializedName("amount")
    public String amount;
    @SerializedName("gatewayCode")
    public String gatewayCode;
    @SerializedName("status")
    public String status;
    /**
     * Long rather than long, so a missing "expiryTime" or "purchaseTime" stays null instead of
     * becoming 0.
     */
    @SerializedName("expiryTime")
    public Long expiryTime;
    @SerializedName("gateway")
    public String gateway;
    @SerializedName("purchaseTime")
    public Long purchaseTime;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("totalAmount")
    public String totalAmount;
    @SerializedName("message")
    public String message;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGatewayCode() {
        return gatewayCode;
    }

    public void setGatewayCode(String gatewayCode) {
        this.gatewayCode = gatewayCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
