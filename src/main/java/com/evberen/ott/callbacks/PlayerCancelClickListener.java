/*
 * Cancel handler for the player's PIN dialog. Unless a check is in progress (progress bar visible
 * and dialog showing), it hides the progress bar, dismisses the dialog and then calls
 * onBackPressed on the activity.
 */
package com.evberen.ott.callbacks;

import android.view.View;

import com.evberen.ott.ui.activity.PlayerActivity;

public class PlayerCancelClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerCancelClickListener(PlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pinProgressBar != null && activity.pinProgressBar.getVisibility() == View.VISIBLE && activity.pinDialog != null && activity.pinDialog.isShowing()) {
        } else {
            if (activity.pinProgressBar != null) activity.pinProgressBar.setVisibility(View.GONE);
            if (activity.pinDialog != null) activity.pinDialog.dismiss();
            activity.onBackPressed();
        }
    }
}
