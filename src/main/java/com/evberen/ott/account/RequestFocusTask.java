/*
 * Makes the fragment's retry button focusable and then focuses it; the order matters because a
 * view that cannot take focus ignores requestFocus.
 */
package com.evberen.ott.account;

public class RequestFocusTask implements Runnable {
    public final AccountFragment fragment;

    public RequestFocusTask(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.retryButton.setFocusable(true);
        this.fragment.retryButton.requestFocus();
    }
}
