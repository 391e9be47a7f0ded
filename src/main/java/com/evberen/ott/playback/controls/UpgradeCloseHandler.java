/*
 * Handles a popup offering a plan upgrade or closing the player, matched by the button's tag
 * against localized strings. Both actions set dismissRequested first. Upgrade asks OttApi for the
 * payment gateway with the player page as source, and PlanUpgradeCallback either goes back or
 * reloads the player depending on the result. Close calls the host activity's back navigation.
 */
package com.evberen.ott.playback.controls;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.OttApi;

public class UpgradeCloseHandler implements PopupListener {
    public final PlayerFragment.DialogOwner owner;

    public UpgradeCloseHandler(PlayerFragment.DialogOwner owner){
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onButtonClick(Button button, Object dialog) {
        // An unmatched tag does nothing and a null tag throws NullPointerException.
        if (button.getTag().equals(owner.fragment.getString(R.string.upgrade_plan))) {
            owner.fragment.dismissRequested = true;
            OttApi.getMyPaymentGateway(owner.fragment.hostActivity, PlanAction.UPGRADE_PLAN, "Player_Page", new PlanUpgradeCallback(owner));
        } else if (button.getTag().equals(owner.fragment.getString(R.string.close_screen))) {
            owner.fragment.dismissRequested = true;
            owner.fragment.hostActivity.onBackPressed();
        }
    }
}
