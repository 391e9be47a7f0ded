/*
 * Handles the server's answer to a language preference update. Success stores the languages
 * locally and opens the main screen; failure hides the settings spinner and, when the device has
 * internet, shows a failure popup with the server's message.
 */
package com.evberen.ott.account;

import android.view.View;

import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

import java.util.HashMap;
import com.evberen.ottsdk.utils.ValidatorUtils;

/**
 * Callback on user preference update
 */
public class PreferenceUpdateCallback implements UserManager.UserCallback {
    public final SettingsFragment fragment;
    public final String languages;

    public PreferenceUpdateCallback(SettingsFragment fragment, String languages) {
        this.fragment = fragment;
        this.languages = languages;
    }

    @Override
    public void onSuccess(Object o) {
        String user = (String) o;
        if (fragment.isAdded()) {
              // The local preferred languages change only after the server has accepted the
              // update.
              OttApi.getPreferences(fragment.activity)
                     .setPreferedMultiLanguages(languages);
            AppNavigator.openMainWithPartnerActivation(fragment.activity, false);
        }
    }

    @Override
    public void onFailure(Error error) {
        if (fragment.isAdded()) {
            fragment.progressBar3.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("dialog_key_message", error.getMessage());
            // Without internet no popup appears, though the spinner is still hidden.
            // EmptyDialogListener makes closing the popup a no-op.
            if (ValidatorUtils.hasInternet(fragment.activity)) {
                AppNavigator.showDialogFragment(fragment.activity,
                        PopupType.DIALOG_FAILURE_POPUP, params, null,
                          new EmptyDialogListener(this));
            }
        }
    }
}
