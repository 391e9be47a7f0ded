/*
 * Runnable that shows a fixed long toast, on the referenced fragment's activity, telling the user
 * the logged-in email is being fetched.
 */
package com.evberen.ott.auth.amazon;

import android.widget.Toast;

public class ShowFetchingEmailToast implements Runnable {
    public final SignupFragment.LoginFragmentRef owner;

    public ShowFetchingEmailToast(SignupFragment.LoginFragmentRef owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.fragment.activity, "Trying to fetch logged in email id.....", Toast.LENGTH_LONG).show();
    }
}
