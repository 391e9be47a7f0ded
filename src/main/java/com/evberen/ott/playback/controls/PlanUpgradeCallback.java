/*
 * Receives the result of the payment gateway request started by the upgrade handlers. A string
 * result equal to the action_okay text, ignoring case, sends the host activity back, and any other
 * string reloads the player. Failures and non-string results change nothing.
 */
package com.evberen.ott.playback.controls;

import com.tvapp.vesta.R;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ott.util.OttApi;

public class PlanUpgradeCallback implements OttApi.ApiCallback {
    public final PlayerFragment.DialogOwner owner;

    public PlanUpgradeCallback(PlayerFragment.DialogOwner owner){
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // The isAdded check comes first because getString needs an attached fragment. Otherwise a
        // late callback after the fragment is removed would throw.
        if (owner.fragment.isAdded() && data instanceof String) {
            if (((String) data).equalsIgnoreCase(owner.fragment.getString(R.string.action_okay))) {
                owner.fragment.hostActivity.onBackPressed();
            } else {
                ((PlayerActivity) owner.fragment.hostActivity).reloadPlayer();
            }
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {

    }

}
