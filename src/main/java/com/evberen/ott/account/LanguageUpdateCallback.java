/*
 * Handles the result of a user-info request, then pushes the stored language string to the server
 * with updateUserPreferences and chains to PreferenceUpdateCallback. Success and failure take the
 * same path apart from what is logged, so the preference update runs whichever way the lookup
 * ends.
 */
package com.evberen.ott.account;

import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;

public class LanguageUpdateCallback implements OttApi.ApiCallback {
    public final SettingsFragment fragment;
    public final String languages;

    public LanguageUpdateCallback(SettingsFragment fragment, String languages) {
        this.fragment = fragment;
        this.languages = languages;
    }

    @Override
    public void onSuccess(Object o) {
        // Skips everything once the fragment is detached, because the chained callback uses its
        // activity and views.
        if (fragment.isAdded()) {
            User user = (User) o;
            Logger2.log(fragment.tag2, "onSuccess " + user.getLanguages());
            OttApi.createSdk(fragment.activity)
                    .getUserManager()
                    .updateUserPreferences(languages,
                            new PreferenceUpdateCallback(fragment, languages));
        }
    }

    @Override
    public void onFailure(Error error) {
        if (fragment.isAdded()) {
            Logger2.log(fragment.tag2, "onFailure " + error.getMessage());
            OttApi.createSdk(fragment.activity)
                    .getUserManager()
                    .updateUserPreferences(languages,
                            new PreferenceUpdateCallback(fragment, languages));
        }
    }
}
