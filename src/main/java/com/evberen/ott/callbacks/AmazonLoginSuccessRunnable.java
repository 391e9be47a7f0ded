/*
 * Runnable that, after Amazon authorization succeeds, passes the listener's activity and true to
 * the activity's static setProgressState.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.ui.activity.LoginWithAmazonActivity;

public class AmazonLoginSuccessRunnable implements Runnable {
    public final LoginWithAmazonActivity.AuthListener activity;

    public AmazonLoginSuccessRunnable(LoginWithAmazonActivity.AuthListener activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginWithAmazonActivity.setProgressState(this.activity.activity, true);
    }
}
