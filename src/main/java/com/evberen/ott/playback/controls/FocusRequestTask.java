/*
 * Runnable that moves focus to the PlayerFragment's skip-intro button, then wires the button into
 * the overlay's key handling and focus chain and refreshes the ads visibility.
 */
package com.evberen.ott.playback.controls;

import android.view.View;

public class FocusRequestTask implements Runnable {

    public final PlayerFragment controls;

    public FocusRequestTask(PlayerFragment controls) {
        this.controls = controls;
    }

    @Override
    public void run() {
        controls.skipIntroButton.requestFocus();
        // Without an overlay, the button keeps its own key handling and default down-focus.
        if (controls.overlayFragment != null) {
            controls.skipIntroButton.setOnKeyListener(controls.overlayFragment.buttonKeyListener);
            // Pressing down from the button moves focus to the overlay's seek bar, when it has
            // one.
            if (controls.overlayFragment.getSeekBar() != null)
                controls.skipIntroButton.setNextFocusDownId(controls.overlayFragment.getSeekBar().getId());
        }
        if (controls.browseChannelsText != null) {
            if (controls.browseChannelsText.getVisibility() == View.VISIBLE) {
                controls.updateAdsVisibility();
            } else {
                controls.updateAdsVisibility();
            }
        }

    }
}
