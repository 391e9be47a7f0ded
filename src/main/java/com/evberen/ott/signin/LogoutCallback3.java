/*
 * Runs after a user call from SignInEmailFragment. On success it clears the logged-in user and the
 * preferred languages in the SDK preference manager and turns the closed-caption preference on. A
 * null manager skips all three steps, and failures are ignored.
 */
package com.evberen.ott.signin;

import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;

public class LogoutCallback3 implements UserManager.UserCallback {
    public final SignInEmailFragment fragment;

    public LogoutCallback3(SignInEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        PreferenceManager manager = fragment.preferenceManager;
        if (manager != null) {
            manager.setLoggedInUser("");
            fragment.preferenceManager.setPreferedLanguages("");
            PrefsHelper.getInstance(fragment.getActivity()).preferencesEditor.putBoolean("pref_key_closed_caption", true).commit();
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {}
}
