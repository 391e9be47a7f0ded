/*
 * On click, asks the Amazon authorization manager to sign out using the application context. It
 * hands over a SignOutListener that links back here, so the result can reach the login activity.
 */
package com.evberen.ott.callbacks;

import android.view.View;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.evberen.ott.ui.activity.LoginWithAmazonActivity;

public class SignOutClickListener  implements View.OnClickListener {

    public final LoginWithAmazonActivity activity;

    public SignOutClickListener(LoginWithAmazonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AuthorizationManager.signOut(activity.getApplicationContext(), new SignOutListener(this));
    }
}
