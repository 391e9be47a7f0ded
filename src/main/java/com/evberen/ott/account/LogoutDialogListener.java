/*
 * Listens to the logout confirmation popup: a button click starts the SDK logout with a
 * LogoutCallback2 that finishes the work, and dismissing records a sign-out cancel analytics
 * event.
 */
package com.evberen.ott.account;

import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.player.callback.PopupListener;

import java.util.HashMap;

public class LogoutDialogListener implements PopupListener {
    public final FragmentActivity fragmentManager;
    public final SettingsFragment fragment;

    public LogoutDialogListener(SettingsFragment fragment,
                                FragmentActivity fragmentManager) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onButtonClick(Button clickedButton, Object dialogFragment) {
        // Any button click starts logout; the clicked button is not checked. Progress is shown
        // here and hidden by LogoutCallback2.
        fragment.showProgress();
        fragment.unusedFlag = true;
        HashMap analyticsParams = AnalyticsParams.getInstance().getBaseParams(fragment.activity);
        // Saves the current user's email as the last login id before the session is cleared;
        // String.valueOf turns a null email into "null", and any exception here is ignored so
        // logout still proceeds.
        try {
            String lastUserIdLogin =
                    String.valueOf(OttApi.getPreferences(fragment.activity)
                            .getLoggedUser().getEmail());
            PrefsHelper.getInstance(fragment.activity).preferencesEditor.putString("pref_key_last_user_id_login", lastUserIdLogin).commit();
        } catch (Exception ex) {
        }
        OttApi.getSdk(fragment.activity).getUserManager().logout(new LogoutCallback2(this, analyticsParams));
    }

    @Override
    public void onDismiss() {
        //Analytics
        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signOutCancelEvent,
                AnalyticsParams.getInstance().getBaseParams(fragment.activity));
    }
}
