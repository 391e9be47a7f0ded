/*
 * Holds one response of user details that Gson fills from JSON, with each public field bound to
 * its JSON key by @SerializedName and also reachable through plain getters and setters. The fields
 * cover a message, an OTP reference id and code message, a reference key, a resend time, a
 * context, a target type and target, and an email and mobile. Every field is a String, and any key
 * missing from the JSON leaves its field null.
 */
package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

public class ValidateUserDetails {

    @SerializedName("message")
    public String message;
    @SerializedName("otpReferenceId")
    public String otpReferenceId;
    @SerializedName("otpCodeMessage")
    public String otpCodeMessage;
    @SerializedName("referenceKey")
    public String referenceKey;
    /**
     * resendTime is kept as raw text, so a caller that needs a number must parse it and handle
     * null or non-numeric values itself.
     */
    @SerializedName("resendTime")
    public String resendTime;
    @SerializedName("context")
    public String context;
    /**
     * targetType and target are stored independently of email and mobile, and nothing here checks
     * that they agree.
     */
    @SerializedName("targetType")
    public String targetType;
    @SerializedName("target")
    public String target;
    @SerializedName("email")
    public String email;
    @SerializedName("mobile")
    public String mobile;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOtpReferenceId() {
        return otpReferenceId;
    }

    public void setOtpReferenceId(String otpReferenceId) {
        this.otpReferenceId = otpReferenceId;
    }

    public String getOtpCodeMessage() {
        return otpCodeMessage;
    }

    public void setOtpCodeMessage(String otpCodeMessage) {
        this.otpCodeMessage = otpCodeMessage;
    }

    public String getReferenceKey() {
        return referenceKey;
    }

    public void setReferenceKey(String referenceKey) {
        this.referenceKey = referenceKey;
    }

    public String getResendTime() {
        return resendTime;
    }

    public void setResendTime(String resendTime) {
        this.resendTime = resendTime;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
