package com.evberen.ottsdk.utils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to a subscription cancellation: the message to show and the lines under it.
 */
public class DisplayMessagesResponse {

    @SerializedName("message")
    public String message;
    @SerializedName("displayMessages")
    public List<String> displayMessages;

    public String getMessage() {
        return message;
    }

    public List<String> getDisplayMessages() {
        return displayMessages;
    }
}
