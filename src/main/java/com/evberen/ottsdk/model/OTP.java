/*
 * Holds one OTP response parsed by Gson, with each field bound to the JSON key named in its
 * annotation. Every field has a plain getter and setter, and the class does no checks and derives
 * no values.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are public, so code can bypass the setters; the accessors only read and write the field.
 */
public class OTP {

    @SerializedName("context")
    public String context;
    @SerializedName("message")
    public String message;
    @SerializedName("otpCodeMessage")
    public String otpCodeMessage;
    /**
     * Numeric and flag fields use boxed types, so a key missing from the JSON leaves the field
     * null rather than zero or false, and unboxing it without a null check throws.
     */
    @SerializedName("referenceId")
    public Integer referenceId;
    /**
     * resendTime is kept exactly as received; nothing here interprets its unit or counts it down.
     */
    @SerializedName("resendTime")
    public Integer resendTime;
    @SerializedName("showOTPScreen")
    public Boolean showOTPScreen;
    @SerializedName("statusCode")
    public Integer statusCode;
    @SerializedName("target")
    public String target;
    @SerializedName("targetType")
    public String targetType;

    public String getContext() {
        return context;
    }

    public String getMessage() {
        return message;
    }

    public String getOtpCodeMessage() {
        return otpCodeMessage;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public Integer getResendTime() {
        return resendTime;
    }

    public Boolean getShowOTPScreen() {
        return showOTPScreen;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOtpCodeMessage(String otpCodeMessage) {
        this.otpCodeMessage = otpCodeMessage;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    public void setResendTime(Integer resendTime) {
        this.resendTime = resendTime;
    }

    public void setShowOTPScreen(Boolean showOTPScreen) {
        this.showOTPScreen = showOTPScreen;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

}
