package com.evberen.ottsdk.model.user;

import com.evberen.ottsdk.model.User;

import com.google.gson.annotations.SerializedName;

/**
 * Both members are public and unvalidated, so either may be null. Callers must check each one
 * before use.
 */
public class ExpressoRegistrationResponse {
    @SerializedName("messageText")
    public MessageText messageText;
    @SerializedName("loginResponse")
    public User user ;

    public MessageText getMessageText() {
        return messageText;
    }

    public User getUser() {
        return user;
    }

    public void setMessageText(MessageText messageText) {
        this.messageText = messageText;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * This is a non-static inner class, so every instance needs an enclosing
     * ExpressoRegistrationResponse. Constructing one elsewhere requires outer.new MessageText().
     */
    public class MessageText{
        @SerializedName("buttonTarget")
        public  String buttonTarget;
        @SerializedName("buttonText")
        public  String buttonText;
        @SerializedName("message")
        public  String message;
        @SerializedName("msg1")
        public  String msg1;

        public String getButtonTarget() {
            return buttonTarget;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getMessage() {
            return message;
        }

        public String getMsg1() {
            return msg1;
        }

        public void setButtonTarget(String buttonTarget) {
            this.buttonTarget = buttonTarget;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMsg1(String msg1) {
            this.msg1 = msg1;
        }
    }
}
