/*
 * Popup listener for the player that treats both a button click and a dismiss as a back press on
 * the activity held by the stream result listener.
 */
package com.evberen.ott.callbacks;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.ui.activity.PlayerActivity.StreamResultListener;

public class PlayerBackDialogListener implements PopupListener {
    public final StreamResultListener playerCallbacks;

    public PlayerBackDialogListener(StreamResultListener playerCallbacks){
        this.playerCallbacks = playerCallbacks;
    }

    @Override
    public void onButtonClick(Button button, Object data) {
        playerCallbacks.activity.onBackPressed();
    }
    @Override
    public void onDismiss(){
        playerCallbacks.activity.onBackPressed();
    }
}
