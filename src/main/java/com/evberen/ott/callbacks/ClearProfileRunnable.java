/*
 * Runnable posted to the UI thread after sign-out succeeds; it resets the login screen, reached
 * through SignOutListener and then SignOutClickListener.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.ui.activity.LoginWithAmazonActivity;

public class ClearProfileRunnable implements Runnable {
    public final SignOutListener parent;

    public ClearProfileRunnable(SignOutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoginWithAmazonActivity.resetLoginState(parent.parent.activity);
    }
}
