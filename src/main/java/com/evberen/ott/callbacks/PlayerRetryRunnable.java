/*
 * Runnable that casts the activity's player fragment to PlayerFragment and stops its playback. A
 * fragment of any other type throws ClassCastException.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.ui.activity.PlayerActivity.StreamResultListener;

public class PlayerRetryRunnable implements Runnable {
    public final StreamResultListener playerCallbacks;
    public final String message;
    public final boolean flag;

    public PlayerRetryRunnable(StreamResultListener playerCallbacks, String message, boolean flag){
        this.playerCallbacks = playerCallbacks;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void run() {
        ((PlayerFragment) playerCallbacks.activity.playerFragment).stopPlayback();
    }
}
