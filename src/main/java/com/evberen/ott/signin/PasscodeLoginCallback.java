/*
 * Handles the result of a login call from SignInEmailFragment, re-enabling the next button either
 * way. Error code -40 sends the user to OTP verification with the reference ID, when given, and
 * the login ID. Any other error shows a failure popup whose button hides progress. Success hands
 * off to SignInEmailFragment.navigateAfterSignIn.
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

public class PasscodeLoginCallback implements UserManager.UserCallback {
    public final SignInEmailFragment fragment;

    public PasscodeLoginCallback(SignInEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            Button loginButton = fragment.nextButton;
            if (loginButton != null) {
                loginButton.setEnabled(true);
            }
            Logger2.log("signIn", " error success");
            // The log line calls -40 ERROR_CODE_SIGN_IN_NOT_COMPLETE, and it routes to OTP
            // verification instead of a failure popup.
            if (error.getCode().intValue() == -40) {
                Logger2.log("signIn", " ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                Bundle bundle = new Bundle();
                // Without details the bundle carries no reference_id key, only phone_number.
                if (error.getDetails() != null) {
                    String referenceKey = AppConstants.referenceIdKey;
                    bundle.putString("reference_id", error.getDetails().getReferenceId());
                }
                bundle.putString("phone_number", fragment.loginId);
                ((FragmentHelperActivity) fragment.hostActivity).navigateTo(NavScreen.OTP_VERIFY, bundle);
            } else {
                Logger2.log("signIn", " error ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                if (fragment.hostActivity != null) {
                    try {
                        new HashMap<>().put("Reason", error.getMessage());
                    } catch (Exception ignored) {}
                    HashMap map = new HashMap<>();
                    map.put("dialog_key_message", error.getMessage());
                    AppNavigator.showPopup(fragment.hostActivity, PopupType.DIALOG_FAILURE_POPUP, map, null,
                            new RetryDialogListener2(this));
                }
            }
            // canSignIn is set true after both error branches, but only while the fragment is
            // attached.
            fragment.canSignIn = true;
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
            // A detached fragment skips this, so no navigation happens then.
            SignInEmailFragment.navigateAfterSignIn(fragment);
            Logger2.log("signIn", " login successEnc");
        }
    }
}
