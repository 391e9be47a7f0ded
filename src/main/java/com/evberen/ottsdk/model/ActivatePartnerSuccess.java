package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a partner activation: the message and the text under it.
 */
public class ActivatePartnerSuccess {

    @SerializedName("message")
    public String message;
    @SerializedName("description")
    public String description;

    public ActivatePartnerSuccess() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
