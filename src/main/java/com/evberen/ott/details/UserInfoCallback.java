/*
 * Finishes profile selection once the user info loads. On success it logs a select-profile
 * analytics event. It then opens the main screen, or, when the fragment came from the player, sets
 * RESULT_OK and finishes the activity. On failure it also opens the main screen.
 */
package com.evberen.ott.details;

import android.app.Activity;
import android.view.View;

import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

public class UserInfoCallback implements UserManager.UserCallback {

    public final ProfileSelectionFragment owner;

    public UserInfoCallback(ProfileSelectionFragment m) {
        owner = m;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (owner.progressBar2 != null)
            owner.progressBar2.setVisibility(View.GONE);
        // A failure skips both the analytics event and the player path, and always goes to the
        // main screen.
        AppNavigator.openMainWithPartnerActivation(owner.getActivity(), false);
    }

    @Override
    public void onSuccess(Object response) {
        User user = (User) response;

        if (owner.progressBar2 != null)
            owner.progressBar2.setVisibility(View.GONE);

        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().selectProfileEvent,AnalyticsParams.getInstance().getProfileParams(owner.activity));
        // fromPlayer decides the exit: when it is set, the activity finishes with RESULT_OK;
        // otherwise the main screen opens with false as the partner-activation argument.
        if (!owner.fromPlayer) {
            AppNavigator.openMainWithPartnerActivation(owner.getActivity(), false);
        } else {
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        }

    }
}
