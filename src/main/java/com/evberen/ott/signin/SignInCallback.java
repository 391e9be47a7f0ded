/*
 * Handles the sign-in result for SignInFragment2. Both outcomes re-enable the right button when it
 * exists, and success then has the fragment navigate after login. A failure with code -40 opens
 * OTP verification with the reference id, the comingFrom value and the full mobile number. Any
 * other failure shows a failure dialog with the error message.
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

public class SignInCallback implements UserManager.UserCallback {

    public final SignInFragment2 fragment;

    public SignInCallback(SignInFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            if (fragment.rightButton != null){
                fragment.rightButton.setEnabled(true);
            }
            fragment.setProgressVisible(false);
            Logger2.log("signIn"," error success");


            // -40: sign-in not complete, continue with OTP verification
            if (error.getCode() != null && error.getCode() == -40) {
                Logger2.log("signIn"," ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                Bundle args = new Bundle();
                // When details are absent, the bundle carries no reference_id key.
                if (null != error.getDetails()) {
                    args.putString("reference_id", error.getDetails().getReferenceId());
                }
                args.putString("coming_from", fragment.comingFrom);
                args.putString("phone_number",fragment.fullMobileNumber);
                ((FragmentHelperActivity) fragment.activity).navigateTo(NavScreen.OTP_VERIFY, args);
            }else {
                Logger2.log("signIn"," error ERROR_CODE_SIGN_IN_NOT_COMPLETE");
                // Without an activity no dialog is shown, but canSubmit is still reset below.
                if (fragment.activity != null) {

                    try {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("Reason", error.getMessage());
                    } catch (Exception ex) {
                    }
//                Loging failed Generic Dialog:


                    HashMap<String, Object> params = new HashMap<>();
                    params.put("dialog_key_message", error.getMessage());
                    AppNavigator.showDialogFragment(fragment.activity, PopupType.DIALOG_FAILURE_POPUP, params, null, new SignInFailureListener(this));
                }
            }
            // Reset after every failure handled while attached, so the form can be submitted
            // again; success does not touch it here.
            fragment. canSubmit = true;
        }
    }

    @Override
    public void onSuccess(Object responseData) {
        User user = (User) responseData;
        if (fragment.isAdded()) {
            if (fragment.rightButton != null) {
                fragment.rightButton.setEnabled(true);
            }
            Logger2.log("signIn"," login success");
            if (fragment.activity != null) {
                SignInFragment2.navigateAfterLogin(fragment);
            }
        }
    }
}
