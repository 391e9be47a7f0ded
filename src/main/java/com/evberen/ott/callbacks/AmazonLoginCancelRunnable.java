/*
 * Runnable that reports a cancelled Amazon authorization. It reaches the activity through the
 * listener's activity field, shows a toast, turns the progress view off and puts the default
 * message string back into the message view.
 */
package com.evberen.ott.callbacks;

import com.tvapp.vesta.R;
import com.evberen.ott.ui.activity.LoginWithAmazonActivity;

public class AmazonLoginCancelRunnable implements Runnable {
    public final LoginWithAmazonActivity.AuthListener activity;

    public AmazonLoginCancelRunnable(LoginWithAmazonActivity.AuthListener activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginWithAmazonActivity.showToast(this.activity.activity, "Authorization cancelled");
        LoginWithAmazonActivity loginActivity = this.activity.activity;
        loginActivity.updateProgressView(false);
        loginActivity.messageView.setText(loginActivity.getString(R.string.default_message));
    }
}
