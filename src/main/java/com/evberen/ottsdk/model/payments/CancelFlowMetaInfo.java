/*
 * Gson model for a cancel confirmation step: alert title and message, titles for the confirm and
 * cancel buttons, a web-redirect flag and a redirection URL. The class only stores these values,
 * and any decision based on them is made by its callers.
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

public class CancelFlowMetaInfo {
    @SerializedName("cancelButtonTitle")
    public String cancelButtonTitle;
    /**
     * Boxed Boolean that is null when the key is missing; callers must null-check
     * getIsWebRedirectRequired before using it as a condition.
     */
    @SerializedName("isWebRedirectRequired")
    public Boolean isWebRedirectRequired;
    @SerializedName("confirmButtonTitle")
    public String confirmButtonTitle;
    /**
     * Stored as a plain String, with no URL parsing or validation here.
     */
    @SerializedName("redirectionUrl")
    public String redirectionUrl;
    @SerializedName("alertTitle")
    public String alertTitle;
    @SerializedName("alertMessage")
    public String alertMessage;

    public String getCancelButtonTitle() {
        return cancelButtonTitle;
    }

    public void setCancelButtonTitle(String cancelButtonTitle) {
        this.cancelButtonTitle = cancelButtonTitle;
    }

    public Boolean getIsWebRedirectRequired() {
        return isWebRedirectRequired;
    }

    public void setIsWebRedirectRequired(Boolean isWebRedirectRequired) {
        this.isWebRedirectRequired = isWebRedirectRequired;
    }

    public String getConfirmButtonTitle() {
        return confirmButtonTitle;
    }

    public void setConfirmButtonTitle(String confirmButtonTitle) {
        this.confirmButtonTitle = confirmButtonTitle;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public void setRedirectionUrl(String redirectionUrl) {
        this.redirectionUrl = redirectionUrl;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

}
