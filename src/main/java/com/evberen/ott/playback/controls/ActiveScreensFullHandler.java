/*
 * Routes a button press from a player popup to an action by comparing the button's tag with
 * localized string resources. Each of the three actions first sets the fragment's dismissRequested
 * flag. View-active-screens hides the overlay and recommendations and opens the ads fragment with
 * the stream poll key. Upgrade-plan requests the payment gateway with a PlanUpgradeCallback. Close
 * triggers the host activity's back navigation.
 */
package com.evberen.ott.playback.controls;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ott.util.OttApi;

public class ActiveScreensFullHandler implements PopupListener {
    public final PlayerFragment.DialogOwner owner;

    public ActiveScreensFullHandler(PlayerFragment.DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onButtonClick(Button button, Object dialog) {
        // A tag matching none of the three strings does nothing, and a button with a null tag
        // throws NullPointerException here.
        if (button.getTag().equals(owner.fragment.getString(R.string.view_active_screens))) {
            // The next cast requires the host activity to be a PlayerActivity, otherwise it throws
            // ClassCastException.
            owner.fragment.hideOverlayFrame();
            ((PlayerActivity) owner.fragment.hostActivity).hideRecommendations();
            owner.fragment.dismissRequested = true;
            PlayerFragment.showAdsFragment(owner.fragment, owner.fragment.streamPollKey);
        } else if (button.getTag().equals(owner.fragment.getString(R.string.upgrade_plan))) {
            owner.fragment.dismissRequested = true;
            OttApi.getMyPaymentGateway(owner.fragment.hostActivity, PlanAction.UPGRADE_PLAN, "Player_Page", new PlanUpgradeCallback(owner));
        } else if (button.getTag().equals(owner.fragment.getString(R.string.close_screen))) {
            owner.fragment.dismissRequested = true;
            owner.fragment.hostActivity.onBackPressed();
        }
    }
}
