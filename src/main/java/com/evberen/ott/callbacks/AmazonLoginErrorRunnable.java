/*
 * Runnable that reports a failed Amazon authorization. It reaches the activity through the
 * listener's activity field, shows a toast asking the user to try again, turns the progress view
 * off and restores the default message text in the message view.
 */
package com.evberen.ott.callbacks;

import com.tvapp.vesta.R;
import com.evberen.ott.ui.activity.LoginWithAmazonActivity;

public class AmazonLoginErrorRunnable implements Runnable {
    public final LoginWithAmazonActivity.AuthListener activity;

    public AmazonLoginErrorRunnable(LoginWithAmazonActivity.AuthListener activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginWithAmazonActivity.showToast(this.activity.activity, "Error during authorization.  Please try again.");
        LoginWithAmazonActivity loginActivity = this.activity.activity;
        loginActivity.updateProgressView(false);
        loginActivity.messageView.setText(loginActivity.getString(R.string.default_message));
        this.activity.activity.updateProgressView(false);
    }
}
