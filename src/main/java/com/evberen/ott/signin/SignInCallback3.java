/*
 * Handles the result of a login call from SignInFragment, enabling the next button again either
 * way. Error code -40 opens OTP verification with the login identifier and any reference ID from
 * the error details. Other errors show a failure popup with a DialogCloseListener built on this
 * callback. Success moves on through SignInFragment.navigateAfterLogin. Unlike
 * PhoneSignInCallback, the sign-in view stays visible after the OTP navigation.
 */
package com.evberen.ott.signin;

import android.os.Bundle;
import android.widget.Button;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

import java.util.HashMap;

public class SignInCallback3 implements UserManager.UserCallback {
    public final SignInFragment fragment;

    public SignInCallback3(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // Results that arrive after the fragment is detached are dropped, and canSubmit is not
        // reset then.
        if (this.fragment.isAdded()) {
            Button loginButton = this.fragment.nextButton;
            if (loginButton != null) {
                loginButton.setEnabled(true);
            }
            Logger2.log("signIn", " error success");
            // The log line calls -40 ERROR_CODE_SIGN_IN_NOT_COMPLETE, and it means sign-in needs
            // OTP verification instead of an error popup.
            if (error.getCode().intValue() == -40) {
                Logger2.log("signIn", " ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                Bundle bundle = new Bundle();
                if (error.getDetails() != null) {
                    String referenceKey = AppConstants.referenceIdKey;
                    bundle.putString("reference_id", error.getDetails().getReferenceId());
                }
                bundle.putString("phone_number", this.fragment.loginIdentifier);
                SignInFragment fragment = this.fragment;
                // The cast needs hostActivity to be a FragmentHelperActivity, and any other
                // activity throws ClassCastException.
                FragmentHelperActivity activity = (FragmentHelperActivity) fragment.hostActivity;
                NavScreen screen = NavScreen.OTP_VERIFY;
                NavScreen currentScreen = fragment.targetScreen;
                activity.navigateTo(screen, bundle);
            } else {
                Logger2.log("signIn", " error ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                // With no host activity the popup is skipped, but canSubmit is still reset below.
                if (this.fragment.hostActivity != null) {
                    try {
                        new HashMap<>().put("Reason", error.getMessage());
                    } catch (Exception ignored) {}
                    HashMap map = new HashMap<>();
                    map.put("dialog_key_message", error.getMessage());
                    AppNavigator.showPopup(this.fragment.hostActivity, PopupType.DIALOG_FAILURE_POPUP, map, null,
                            new DialogCloseListener(this));
                }
            }
            // canSubmit goes back to true after both error branches.
            this.fragment.canSubmit = true;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        User user = (User) obj;
        if (fragment.isAdded()) {
            Button loginButton = fragment.nextButton;
            if (loginButton != null) {
                loginButton.setEnabled(true);
            }
            SignInFragment.navigateAfterLogin(fragment);
            Logger2.log("signIn", " login successEnc");
        }
    }
}
