/*
 * Runnable that shows a playback error on the player fragment held by the stream result listener,
 * passing true and the error's message.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.ui.activity.PlayerActivity.StreamResultListener;

public class PlayerErrorRunnable implements Runnable {
    public final StreamResultListener playerCallbacks;
    public final com.evberen.ottsdk.model.Error error;

    public PlayerErrorRunnable(StreamResultListener playerCallbacks, com.evberen.ottsdk.model.Error error){
        this.playerCallbacks = playerCallbacks;
        this.error = error;
    }

    @Override
    public void run() {
        playerCallbacks.playerFragment.showPlaybackError(true,error.getMessage());
    }
}
