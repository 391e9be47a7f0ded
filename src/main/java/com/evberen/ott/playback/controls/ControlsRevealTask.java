/*
 * Runnable that, when run, makes the player fragment's root view visible, calls
 * setFullscreen(true), then calls showPlaybackError(false, "").
 */
package com.evberen.ott.playback.controls;

import android.view.View;

public class ControlsRevealTask implements Runnable {

    public final PlayerFragment player;

    public ControlsRevealTask(PlayerFragment act) {
        this.player = act;
    }

    @Override
    public void run() {
        player.rootView.setVisibility(View.VISIBLE);
        player.setFullscreen(true);
        player.showPlaybackError(false, "");
    }
};
