/*
 * Handles button presses in the permission-denied dialog. The button tagged with the action label
 * clears the fragment's loading flag and registers the authorization listener again. Any other
 * button, or a null button, sends a back press to the hosting FragmentActivity.
 */
package com.evberen.ott.auth.amazon;

import android.app.Activity;
import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

import androidx.fragment.app.FragmentActivity;

public class DialogActionHandler implements PopupListener {
    public final SignUpPermissionPrompt owner;
    public final String actionLabel;

    public DialogActionHandler(SignUpPermissionPrompt owner, String actionLabel) {
        this.owner = owner;
        this.actionLabel = actionLabel;
    }

    @Override
    public void onButtonClick(Button button, Object obj) {
        if (button != null) {
            String buttonTag = button.getTag().toString();
            if (buttonTag.equalsIgnoreCase(actionLabel)) {
                SignupFragment signupFragment = owner.owner.fragment;
                // Clearing isLoading lets SignUpPermissionPrompt show the dialog again on a later
                // run.
                signupFragment.isLoading = false;
                signupFragment.registerAuthorizationListener();
                return;
            }
            Activity activity = owner.owner.fragment.activity;
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).onBackPressed();
                return;
            }
            return;
        }
        // A null button is treated like the non-action button: a back press.
        Activity activity2 = owner.owner.fragment.activity;
        if (activity2 instanceof FragmentActivity) {
            ((FragmentActivity) activity2).onBackPressed();
        }
    }

    @Override
    public void onDismiss() {
    }
}
