/*
 * Popup listener whose constructor and callbacks all do nothing, for dialogs that need a listener
 * but should not react to it.
 */
package com.evberen.ott.playback.controls;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class NoOpActionListener implements PopupListener {

    public NoOpActionListener(PlaybackControlsFragment.PlayerDialogHost host) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onButtonClick(Button button, Object tag) {

    }
}
