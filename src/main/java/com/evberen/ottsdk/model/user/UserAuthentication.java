package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to re-checking the user's password (/auth/user/authentication).
 */
public class UserAuthentication {

    @SerializedName("message")
    public String message;

    public UserAuthentication() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
