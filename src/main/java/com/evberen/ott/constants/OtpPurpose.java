/*
 * Tags each OTP request with its purpose key; with no reverse lookup, strings cannot be turned
 * back into constants.
 */
package com.evberen.ott.constants;

public enum OtpPurpose {

    VERIFY_EMAIL("verify_email"),
    SIGNIN_OTP("signin"),
    SIGNUP_OTP("signup"),
    FORGOT_PWD("update_password"),
    VERIFY_MOBILE("verify_mobile"),
    NEW_MOBILE("newmobile"),
    LOGIN("login");

    public String value = "";

    private OtpPurpose(String value) {
        this.value = value;
    }

}
