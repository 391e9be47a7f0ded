/*
 * Makes the profile fragment's row view visible and, when the fragment's user-visible hint is set,
 * gives it focus. ContentListCallback posts this 300 ms after loading the profiles.
 */
package com.evberen.ott.details;

import android.view.View;

public class ShowRowRunnable implements Runnable{
    public final ContentListCallback owner;

    public ShowRowRunnable(ContentListCallback g) {
        owner = g;
    }

    @Override
    public void run() {
        owner.owner.rowsView.setVisibility(View.VISIBLE);
        if (owner.owner.getUserVisibleHint()) {
            owner.owner.rowsView.requestFocus();
        }
    }
}
