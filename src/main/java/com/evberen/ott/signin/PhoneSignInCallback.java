/*
 * Handles the result of a login call from SignInFragment, re-enabling the next button in both
 * cases. Error code -40 opens OTP verification with the login identifier and any reference ID,
 * then hides the sign-in view. Other errors show a failure popup handled by
 * FailureDialogListener2, which hides progress. Success continues through
 * SignInFragment.navigateAfterLogin.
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

public class PhoneSignInCallback implements UserManager.UserCallback {
    public final SignInFragment fragment;

    public PhoneSignInCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // If the fragment is detached the result is dropped entirely, and canSubmit is not reset
        // either.
        if (this.fragment.isAdded()) {
            Button loginButton = this.fragment.nextButton;
            if (loginButton != null) {
                loginButton.setEnabled(true);
            }
            Logger2.log("signIn", " error success");
            // The log line calls -40 ERROR_CODE_SIGN_IN_NOT_COMPLETE, and it routes to OTP
            // verification instead of a popup.
            if (error.getCode().intValue() == -40) {
                Logger2.log("signIn", " ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                Bundle bundle = new Bundle();
                // reference_id is put only when the error has details, while phone_number is
                // always put.
                if (error.getDetails() != null) {
                    String referenceKey = AppConstants.referenceIdKey;
                    bundle.putString("reference_id", error.getDetails().getReferenceId());
                }
                bundle.putString("phone_number", this.fragment.loginIdentifier);
                SignInFragment fragment = this.fragment;
                // hostActivity must be a FragmentHelperActivity, or the cast throws
                // ClassCastException.
                FragmentHelperActivity activity = (FragmentHelperActivity) fragment.hostActivity;
                NavScreen screen = NavScreen.OTP_VERIFY;
                NavScreen currentScreen = fragment.targetScreen;
                activity.navigateTo(screen, bundle);
                // The sign-in view is hidden under the OTP screen, as for forgot password.
                fragment.setRootVisible(false);
            } else {
                Logger2.log("signIn", " error ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                // The popup needs a host activity. Without one the error is not shown, but
                // canSubmit is still reset below.
                if (this.fragment.hostActivity != null) {
                    try {
                        new HashMap<>().put("Reason", error.getMessage());
                    } catch (Exception ignored) {}
                    HashMap map = new HashMap<>();
                    map.put("dialog_key_message", error.getMessage());
                    AppNavigator.showPopup(this.fragment.hostActivity, PopupType.DIALOG_FAILURE_POPUP, map, null,
                            new FailureDialogListener2(this));
                }
            }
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
            Logger2.log("signIn", " login success");
        }
    }
}
