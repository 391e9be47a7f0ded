/*
 * Handles the sign-in result for SignInFragment2. Both outcomes first re-enable the right button.
 * Success hands navigation to SignInFragment2.navigateAfterLogin. Failure hides progress and then
 * branches. Error code -40 opens the OTP verification screen with the reference id, origin and
 * phone number. Any other error shows a failure popup with the error message. After either failure
 * branch, submission is allowed again through canSubmit.
 */
package com.evberen.ott.signin;

import android.os.Bundle;

import com.evberen.ott.constants.PopupType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;

import java.util.HashMap;

public class OtpSignInCallback implements UserManager.UserCallback {
    private final SignInFragment2 fragment;

    public OtpSignInCallback(SignInFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // Data must be a User, or this cast throws before the attachment check.
        User userInfo = (User) data;

        if (fragment.isAdded()) {

            // The button is re-enabled on every outcome so that the user can retry, and it may be
            // null if its view was never set up.
            if (fragment.rightButton != null)
                fragment.rightButton.setEnabled(true);
            Logger2.log("signIn", " login success");
            // Navigation needs a host activity; without one, success only re-enables the button.
            if (fragment.activity != null) {
                SignInFragment2.navigateAfterLogin(fragment);
            }
        }
    }

    @Override
    public void onFailure(Error error) {

        if (fragment.isAdded()) {

            if (fragment.rightButton != null)
                fragment.rightButton.setEnabled(true);

            fragment.setProgressVisible(false);
            Logger2.log("signIn", " error success");
            // getCode() returns a boxed value, so the null check stops an unboxing
            // NullPointerException when no code is present.
            if (error.getCode() != null && error.getCode() == -40) { // account verification pending
                Logger2.log("signIn", " ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                // The navigateTo call below casts the host to FragmentHelperActivity and throws if
                // the host is another activity type.
                Bundle bundle = new Bundle();
                // Without details, the bundle carries no "reference_id" entry.
                if (error.getDetails() != null) {
                    String referenceIdKey = AppConstants.referenceIdKey;
                    bundle.putString("reference_id", error.getDetails().getReferenceId());
                }
                String comingFromKey = AppConstants.comingFromKey;
                bundle.putString("coming_from", fragment.comingFrom);
                bundle.putString("phone_number", fragment.fullMobileNumber);
                ((FragmentHelperActivity) fragment.activity).navigateTo(NavScreen.OTP_VERIFY, bundle);
            } else {
                Logger2.log("signIn", " error ERROR_CODE_SIGN_IN_NOT_COMPLETE");

                if (fragment.activity != null) {
                    try{
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("Reason", error.getMessage());
                    } catch (Exception e) {
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("dialog_key_message", error.getMessage());

                    // The popup shows the error message, and its listener is built from this
                    // callback.
                    AppNavigator.showDialogFragment(fragment.activity, PopupType.DIALOG_FAILURE_POPUP, params,
                            null, new SignInErrorDialogListener(this));
                }
            }
            // Runs after both failure branches, including the move to OTP verification.
            fragment.canSubmit = true;

        }
    }
}
