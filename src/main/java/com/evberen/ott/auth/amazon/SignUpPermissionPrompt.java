/*
 * When run, shows the permission-denied dialog with yes and no labels over the signup fragment's
 * activity. Its buttons are wired to DialogActionHandler, with the yes label serving as the retry
 * action.
 */
package com.evberen.ott.auth.amazon;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AppLogger;
import com.evberen.ott.util.AppNavigator;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public class SignUpPermissionPrompt implements Runnable {
    public final AuthCallbackHelper owner;

    public SignUpPermissionPrompt(AuthCallbackHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.fragment.activity != null) {
                SignupFragment signupFragment = owner.fragment;
                // isLoading acts as a guard: repeated runs show only one dialog until the yes
                // button resets the flag.
                if (!signupFragment.isLoading) {
                    signupFragment.isLoading = true;
                    String btnFlagText = owner.fragment.getString(R.string.action_yes);
                    String btnBackText = owner.fragment.getString(R.string.action_no);
                    HashMap params = new HashMap<>();
                    params.put("dialog_key_message", "We need your permission to use your Email ID to create Acme Stream account. Do you want to try again?");
                    params.put("dialog_key_action_label", btnFlagText);
                    params.put("dialog_key_action_label2", btnBackText);
                    // The yes label is passed again so the handler can match it against the
                    // clicked button's tag.
                    AppNavigator.showDialogFragment((FragmentActivity) owner.fragment.activity, PopupType.DIALOG_PERMISSION_DENIED_POPUP, params, null, new DialogActionHandler(this, btnFlagText));
                }
            }
        } catch (Exception ex) {
            // Any exception, including a failed cast to FragmentActivity, is only logged here
            // rather than passed to the caller.
            AppLogger.log("TAG", "User cancelled authorization crash: " + ex.getMessage());
        }
    }
}
