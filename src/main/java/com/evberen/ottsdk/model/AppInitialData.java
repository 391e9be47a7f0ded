package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The init JSON's section for this device: the base URLs of each backend and the tenant it serves.
 */
public class AppInitialData {

    @SerializedName("api")
    public String api;
    @SerializedName("location")
    public String location;
    @SerializedName("search")
    public String search;
    @SerializedName("guideURL")
    public String guideURL;
    @SerializedName("otpURL")
    public String otpURL;
    @SerializedName("paymentGateWayUrl")
    public String paymentGateWayUrl;
    @SerializedName("referralURL")
    public String referralURL;
    @SerializedName("allstates")
    public String allstates;
    @SerializedName("headerEnrichmentUrl")
    public String headerEnrichmentUrl;
    @SerializedName("isSupported")
    public Boolean isSupported;
    @SerializedName("tenantCode")
    public String tenantCode;
    @SerializedName("product")
    public String product;

    public AppInitialData() {
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getGuideURL() {
        return guideURL;
    }

    public void setGuideURL(String guideURL) {
        this.guideURL = guideURL;
    }

    public String getOtpURL() {
        return otpURL;
    }

    public void setOtpURL(String otpURL) {
        this.otpURL = otpURL;
    }

    public String getPaymentGateWayUrl() {
        return paymentGateWayUrl;
    }

    public void setPaymentGateWayUrl(String paymentGateWayUrl) {
        this.paymentGateWayUrl = paymentGateWayUrl;
    }

    public String getReferralURL() {
        return referralURL;
    }

    public void setReferralURL(String referralURL) {
        this.referralURL = referralURL;
    }

    public String getAllstates() {
        return allstates;
    }

    public void setAllstates(String allstates) {
        this.allstates = allstates;
    }

    public String getHeaderEnrichmentUrl() {
        return headerEnrichmentUrl;
    }

    public void setHeaderEnrichmentUrl(String headerEnrichmentUrl) {
        this.headerEnrichmentUrl = headerEnrichmentUrl;
    }

    public Boolean getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(Boolean isSupported) {
        this.isSupported = isSupported;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
