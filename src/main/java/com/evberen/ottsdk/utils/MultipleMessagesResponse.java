package com.evberen.ottsdk.utils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to adding a card or resubscribing: a message and the further messages to show.
 */
public class MultipleMessagesResponse {

    @SerializedName("message")
    public String message;
    @SerializedName("messages")
    public List<String> messages;

    public String getMessage() {
        return message;
    }

    public List<String> getMessages() {
        return messages;
    }
}
