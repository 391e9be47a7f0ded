/*
 * Handles the sign-in result for the email sign-in fragment and does nothing once that fragment is
 * detached. Both outcomes first re-enable the next button. Success hands off to the fragment's
 * navigateAfterSignIn. A failure with code -40 moves to OTP verification, and any other failure
 * shows a popup with the server's message. Every failure sets canSignIn back to true.
 */
package com.evberen.ott.signin;

import android.os.Bundle;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

import java.util.HashMap;

/**
 * Callback for Sign In API
 */
public class SignInCallback4 implements UserManager.UserCallback {
    public final SignInEmailFragment fragment;

    public SignInCallback4(SignInEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            if (fragment.nextButton != null) {
                fragment.nextButton.setEnabled(true);
            }
            Logger2.log("signIn", " error success");
            // Sign-in not complete: continue with OTP verification
            if (error.getCode() != null && error.getCode() == -40) {
                Logger2.log("signIn", " ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                Bundle bundle = new Bundle();
                // The reference id is added only when the error carries details. The login id
                // always goes under the phone_number key, whatever its form.
                if (error.getDetails() != null) {
                    bundle.putString("reference_id",
                            error.getDetails().getReferenceId());
                }
                bundle.putString("phone_number", fragment.loginId);
                ((FragmentHelperActivity) fragment.activity).navigateTo(NavScreen.OTP_VERIFY, bundle);
            } else {
                Logger2.log("signIn", " error ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                if (fragment.activity != null) {
                    try {
                        HashMap<String, String> logMap = new HashMap<>();
                        logMap.put("Reason", error.getMessage());
                    } catch (Exception ignored) {
                    }
                    HashMap<String, String> bundle = new HashMap<>();
                    bundle.put("dialog_key_message", error.getMessage());

                    // The popup's close listener is built around this callback.
                    AppNavigator.showDialogFragment(fragment.activity,
                            PopupType.DIALOG_FAILURE_POPUP,
                            bundle, null, new CloseDialogListener(this));
                }
            }
            // Set in both failure branches, but not in onSuccess.
            fragment.canSignIn = true;
        }
    }

    @Override
    public void onSuccess(Object o) {
        User response = (User) o;

        if (fragment.isAdded()) {
            if (fragment.nextButton != null) {
                fragment.nextButton.setEnabled(true);
            }

            SignInEmailFragment.navigateAfterSignIn(fragment);
            Logger2.log("signIn", " login success");
        }
    }
}
