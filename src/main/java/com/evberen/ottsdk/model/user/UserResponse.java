package com.evberen.ottsdk.model.user;

import com.evberen.ottsdk.model.User;

import com.google.gson.annotations.SerializedName;

/**
 * actionCode is boxed, so a missing code yields null rather than 0. The details and userDetails
 * members are independent, and either may be null.
 */
public class UserResponse {
    @SerializedName("actionCode")
    public Integer actionCode;
    @SerializedName("details")
    public ValidateUserDetails validateUserDetails;
    @SerializedName("userDetails")
    public User userDetails;

    public Integer getActionCode() {
        return actionCode;
    }

    public User getUserDetails() {
        return userDetails;
    }

    public ValidateUserDetails getValidateUserDetails() {
        return validateUserDetails;
    }

    public void setActionCode(Integer actionCode) {
        this.actionCode = actionCode;
    }

    public void setUserDetails(User userDetails) {
        this.userDetails = userDetails;
    }

    public void setValidateUserDetails(ValidateUserDetails validateUserDetails) {
        this.validateUserDetails = validateUserDetails;
    }
}
