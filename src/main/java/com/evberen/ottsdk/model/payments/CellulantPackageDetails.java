/*
 * Gson model that carries a flat set of String values for a Cellulant payment: merchant and client
 * ids, order and bill details, subscription ids, the user's name, contact details, country and
 * language, and several URLs. It has no constructor of its own, no validation and no logic; every
 * getter returns the field as parsed and every setter replaces it. Keys missing from the JSON
 * leave their fields null.
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

public class CellulantPackageDetails {
    @SerializedName("merchantClientID")
    public String merchantClientID;
    @SerializedName("url")
    public String url;
    /**
     * The annotation must keep the key userContry exactly, since Gson matches key names by exact
     * spelling and case; the Java field may be renamed as long as the annotation stays.
     */
    @SerializedName("userContry")
    public String userContry;
    @SerializedName("logoUrl")
    public String logoUrl;
    /**
     * Held as a plain String like every other field here, and written out with the rest whenever
     * this object is serialized with Gson.
     */
    @SerializedName("password")
    public String password;
    @SerializedName("merchant")
    public String merchant;
    @SerializedName("userFirstName")
    public String userFirstName;
    /**
     * The amount is a String, not a number; Gson's String adapter also accepts a JSON number here
     * and keeps its text, so callers must parse it before doing arithmetic.
     */
    @SerializedName("billAmount")
    public String billAmount;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("userEmail")
    public String userEmail;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("userLastName")
    public String userLastName;
    /**
     * Subscription ids are Strings too, so comparisons need equals rather than ==, and no numeric
     * range is checked.
     */
    @SerializedName("subscriptionFrequencyID")
    public String subscriptionFrequencyID;
    @SerializedName("responseUrl")
    public String responseUrl;
    @SerializedName("clientID")
    public String clientID;
    @SerializedName("subscriptionTypeID")
    public String subscriptionTypeID;
    @SerializedName("userMobile")
    public String userMobile;
    /**
     * currencyCode is free text; it is not checked against any list of codes here.
     */
    @SerializedName("currencyCode")
    public String currencyCode;
    /**
     * The key is redirectURL with upper-case URL, unlike url, logoUrl and responseUrl, and the
     * annotation must match that case exactly.
     */
    @SerializedName("redirectURL")
    public String redirectURL;
    /**
     * serviceID, clientID and merchantClientID each map to their own key; none is derived from
     * another in this class.
     */
    @SerializedName("serviceID")
    public String serviceID;
    /**
     * username is a separate value beside userFirstName and userLastName; nothing here builds one
     * from the others.
     */
    @SerializedName("username")
    public String username;
    @SerializedName("userLanguage")
    public String userLanguage;

    public String getMerchantClientID() {
        return merchantClientID;
    }

    public void setMerchantClientID(String merchantClientID) {
        this.merchantClientID = merchantClientID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserContry() {
        return userContry;
    }

    public void setUserContry(String userContry) {
        this.userContry = userContry;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getSubscriptionFrequencyID() {
        return subscriptionFrequencyID;
    }

    public void setSubscriptionFrequencyID(String subscriptionFrequencyID) {
        this.subscriptionFrequencyID = subscriptionFrequencyID;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getSubscriptionTypeID() {
        return subscriptionTypeID;
    }

    public void setSubscriptionTypeID(String subscriptionTypeID) {
        this.subscriptionTypeID = subscriptionTypeID;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }
}
