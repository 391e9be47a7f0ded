/*
 * Gson model for a saved card: a partial card number, card type, gateway, an updateable flag and a
 * payment profile id, with getters and setters only.
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

public class CCDetails {
    @SerializedName("partialCreditCard")
    public String partialCreditCard;
    /**
     * Boxed Boolean that stays null when the JSON omits the key, so unboxing it into a boolean
     * without a null check throws NullPointerException.
     */
    @SerializedName("isUpdateable")
    public Boolean isUpdateable;
    @SerializedName("cardType")
    public String cardType;
    @SerializedName("gateway")
    public String gateway;
    /**
     * Integer rather than int for the same reason: an absent key gives null, not 0.
     */
    @SerializedName("paymentProfileInfoId")
    public Integer paymentProfileInfoId;

    public String getPartialCreditCard() {
        return partialCreditCard;
    }

    public void setPartialCreditCard(String partialCreditCard) {
        this.partialCreditCard = partialCreditCard;
    }

    public Boolean getIsUpdateable() {
        return isUpdateable;
    }

    public void setIsUpdateable(Boolean isUpdateable) {
        this.isUpdateable = isUpdateable;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public Integer getPaymentProfileInfoId() {
        return paymentProfileInfoId;
    }

    public void setPaymentProfileInfoId(Integer paymentProfileInfoId) {
        this.paymentProfileInfoId = paymentProfileInfoId;
    }

}
