/*
 * Click listener for the cancel button of a TrackSelectionDialog. For the caption track type it
 * inverts the player's caption toggle button. It then closes the dialog window if it is still
 * showing.
 */
package com.evberen.ott.playback.controls;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Listener for cancel button click in track selection dialog.
 */
public class TrackCancelClickListener implements View.OnClickListener {
    public final TrackSelectionDialog dialog;
    public final int trackType;

    public TrackCancelClickListener(TrackSelectionDialog dialog, int trackType) {
        this.dialog = dialog;
        this.trackType = trackType;
    }

    @Override
    public void onClick(View view) {
        // Only type 2, the captions dialog, touches the cc button. Each link from host to ccButton
        // is null-checked so a missing overlay just skips the toggle.
        if (((trackType == 2) && (dialog.host.overlayFragment != null) && (dialog.host.overlayFragment.controls != null) && (dialog.host.overlayFragment.controls.ccButton != null))) {
            dialog.host.overlayFragment.controls.ccButton.setChecked(!dialog.host.overlayFragment.controls.ccButton.isChecked());
        }
        // Dismissing only while showing avoids acting on a window that was never shown, which
        // happens when show() ran with whenReady false.
        if (dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
        }
    }
}
