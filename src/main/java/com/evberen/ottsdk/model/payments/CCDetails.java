package com.evberen.ottsdk.model.payments;

import g.h.d.d0.b;

/**
 * Holds partial card details for a stored payment profile. Each field is a boxed type, so any
 * field may be null when the response leaves it out.
 */
public class CCDetails {
    @b("partialCreditCard")
    public String partialCreditCard;
    @b("isUpdateable")
    public Boolean isUpdateable;
    @b("cardType")
    public String cardType;
    @b("gateway")
    public String gateway;
    /**
     * Integer rather than int, so a missing id stays null instead of becoming zero.
     */
    @b("paymentProfileInfoId")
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
