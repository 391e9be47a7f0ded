/*
 * Popup listener for the player's sign-in prompt. Its button opens the landing screen from the
 * player, passing 110 and the label Player. Dismissing the popup instead acts as a back press on
 * the activity.
 */
package com.evberen.ott.callbacks;

import android.widget.Button;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.ui.activity.PlayerActivity.StreamResultListener;
import com.evberen.ott.util.AppNavigator;

public class PlayerSignInDialogListener implements PopupListener {
    public final StreamResultListener playerCallbacks;

    public PlayerSignInDialogListener(StreamResultListener playerCallbacks){
        this.playerCallbacks = playerCallbacks;
    }

    @Override
    public void onButtonClick(Button button, Object data) {
        AppNavigator.startFragmentHelperWithLanguages(playerCallbacks.activity, NavScreen.LANDING, NavScreen.PLAYER, 110,"Player","");
    }
    @Override
    public void onDismiss(){
        playerCallbacks.activity.onBackPressed();
    }
}
