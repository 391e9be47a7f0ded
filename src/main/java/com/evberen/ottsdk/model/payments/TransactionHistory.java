package com.evberen.ottsdk.model.payments;

import g.h.d.d0.b;

public class TransactionHistory {

    @b("orderId")
    public String orderId;
    /**
     * Tax, amount and totalAmount are held as strings exactly as received, so any arithmetic needs
     * parsing first and may fail on non-numeric text.
     */
    @b("tax")
    public String tax;
    @b("currency")
    public String currency;
    @b("amount")
    public String amount;
    @b("gatewayCode")
    public String gatewayCode;
    @b("status")
    public String status;
    /**
     * Times are Long so missing values stay null rather than 0; unboxing a null throws.
     */
    @b("expiryTime")
    public Long expiryTime;
    @b("gateway")
    public String gateway;
    @b("purchaseTime")
    public Long purchaseTime;
    @b("packageName")
    public String packageName;
    @b("totalAmount")
    public String totalAmount;
    @b("message")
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
