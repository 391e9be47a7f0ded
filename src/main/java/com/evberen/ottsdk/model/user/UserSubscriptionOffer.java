package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subscription offers made to the user (/auth/user/offers).
 */
public class UserSubscriptionOffer {

    @SerializedName("offers")
    public List<UserOfferDetails> offers;

    public UserSubscriptionOffer() {
    }

    public List<UserOfferDetails> getOffers() {
        return offers;
    }

    public void setOffers(List<UserOfferDetails> offers) {
        this.offers = offers;
    }
}
