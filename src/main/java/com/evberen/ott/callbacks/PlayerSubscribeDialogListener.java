/*
 * Popup listener for the player's subscribe prompt. Its button opens a plan screen from the player
 * for a subscribe action, with an empty bundle and the sign-in screen name. Dismissing the popup
 * acts as a back press on the activity.
 */
package com.evberen.ott.callbacks;

import android.os.Bundle;
import android.widget.Button;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.ui.activity.PlayerActivity.StreamResultListener;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;

public class PlayerSubscribeDialogListener implements PopupListener {
    public final StreamResultListener playerCallbacks;

    public PlayerSubscribeDialogListener(StreamResultListener playerCallbacks){
        this.playerCallbacks = playerCallbacks;
    }

    @Override
    public void onButtonClick(Button button, Object data) {
        // The package screen is chosen only when offers are off and packages are on. Every other
        // combination, including both off, opens the offers-and-plans screen.
        if (!AppConfig.offersEnabled && AppConfig.packagesEnabled){
            AppNavigator.startFragmentHelperWithBundle(playerCallbacks.activity, NavScreen.PACKAGE, NavScreen.PLAYER, 116,NavScreen.SIGNIN.toString(),new Bundle(),null, PlanAction.SUBSCRIBE_PLAN);
        }else {
            AppNavigator.startFragmentHelperWithBundle(playerCallbacks.activity, NavScreen.OFFERS_PLANS, NavScreen.PLAYER, 116,NavScreen.SIGNIN.toString(),new Bundle(),null, PlanAction.SUBSCRIBE_PLAN);
        }
    }
    @Override
    public void onDismiss(){
        playerCallbacks.activity.onBackPressed();
    }
}
