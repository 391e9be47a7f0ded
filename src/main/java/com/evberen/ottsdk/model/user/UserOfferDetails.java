package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * startFrom and validUpto are boxed longs that may be null. Nothing checks that startFrom precedes
 * validUpto.
 */
public class UserOfferDetails {

    @SerializedName("description")
    public String description;
    @SerializedName("offerDetails")
    public OfferDetails offerDetails;
    @SerializedName("offerType")
    public String offerType;
    @SerializedName("startFrom")
    public Long startFrom;
    @SerializedName("title")
    public String title;
    @SerializedName("validUpto")
    public Long validUpto;

    public String getDescription() {
        return description;
    }

    public OfferDetails getOfferDetails() {
        return offerDetails;
    }

    public String getOfferType() {
        return offerType;
    }

    public Long getStartFrom() {
        return startFrom;
    }

    public String getTitle() {
        return title;
    }

    public Long getValidUpto() {
        return validUpto;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOfferDetails(OfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setStartFrom(Long startFrom) {
        this.startFrom = startFrom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidUpto(Long validUpto) {
        this.validUpto = validUpto;
    }

    /**
     * This is a non-static inner class, so creating it requires an enclosing UserOfferDetails
     * instance.
     */
    public class OfferDetails {

        @SerializedName("couponCode")
        public String couponCode;
        @SerializedName("successTargetPath")
        public String successTargetPath;

        public String getCouponCode() {
            return couponCode;
        }

        public String getSuccessTargetPath() {
            return successTargetPath;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setSuccessTargetPath(String successTargetPath) {
            this.successTargetPath = successTargetPath;
        }
    }
}
