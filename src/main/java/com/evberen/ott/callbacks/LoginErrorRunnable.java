/*
 * Runs on the UI thread after a failed profile fetch: it resets the login screen, then shows a
 * long toast asking the user to log in again.
 */
package com.evberen.ott.callbacks;

import android.view.Gravity;
import android.widget.Toast;

import com.evberen.ott.ui.activity.LoginWithAmazonActivity;

public class LoginErrorRunnable implements Runnable {

    public final LoginListener listener;

    public LoginErrorRunnable(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginWithAmazonActivity.resetLoginState(listener.activity);
        Toast toast = Toast.makeText(listener.activity.getApplicationContext(), "Error retrieving profile information.\nPlease log in again", Toast.LENGTH_LONG);
        // Gravity CENTER with zero offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
