package com.evberen.ottsdk.model.user;

import com.evberen.ottsdk.model.User;

import g.h.d.d0.b;

/**
 * Both members are public and unvalidated, so either may be null. Callers must check each one
 * before use.
 */
public class ExpressoRegistrationResponse {
    @b("messageText")
    public MessageText messageText;
    @b("loginResponse")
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
        @b("buttonTarget")
        public  String buttonTarget;
        @b("buttonText")
        public  String buttonText;
        @b("message")
        public  String message;
        @b("msg1")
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
