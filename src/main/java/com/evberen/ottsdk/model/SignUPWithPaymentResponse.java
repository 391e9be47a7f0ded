/*
 * Models a Gson-parsed reply with three message strings and a User object taken from the JSON key
 * loginResponse. The field is named user, but its getter and setter use the name LoginResponse.
 * Apart from plain accessors it has no parceling or logic.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class SignUPWithPaymentResponse {


    @SerializedName("freeTrailMessage")
    public String freeTrailMessage;
    /**
     * Null when the reply has no loginResponse key.
     */
    @SerializedName("loginResponse")
    public User user;
    @SerializedName("message")
    public String message;
    @SerializedName("subscriptionMessage")
    public String subscriptionMessage;

    public String getFreeTrailMessage() {
        return freeTrailMessage;
    }

    public void setFreeTrailMessage(String freeTrailMessage) {
        this.freeTrailMessage = freeTrailMessage;
    }

    public User getLoginResponse() {
        return user;
    }

    public void setLoginResponse(User loginResponse) {
        this.user = loginResponse;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubscriptionMessage() {
        return subscriptionMessage;
    }

    public void setSubscriptionMessage(String subscriptionMessage) {
        this.subscriptionMessage = subscriptionMessage;
    }

}
