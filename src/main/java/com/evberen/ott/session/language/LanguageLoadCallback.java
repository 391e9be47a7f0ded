/*
 * Receives the user-info fetch result for LanguageFragment and reruns loadLanguages on both
 * success and failure, filling the screen from whatever user data is stored. reloadData is passed
 * on as setAdapter: onCreateView sends true to build the grid, and the post-update refetch sends
 * false to refresh only the selection. On success, the stored user's languages, when present, are
 * also sent as an analytics profile property. Nothing runs once the fragment is no longer added.
 */
package com.evberen.ott.session.language;

import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.User;

import app.util.AppUtils;

import java.util.HashMap;

public class LanguageLoadCallback implements OttApi.ApiCallback {

    public final LanguageFragment fragment;
    public final boolean reloadData;

    public LanguageLoadCallback(LanguageFragment lanFragment, boolean setAdapter) {
        this.fragment = lanFragment;
        reloadData = setAdapter;
    }

    @Override
    public void onSuccess(Object o) {
        if (fragment.isAdded()) {
            User user = (User) o;
            Logger2.print(fragment.tag3, AppUtils.newStringBuilder("onSuccess ").append(user.getLanguages()).toString());
            User preferenceUser = OttApi.getPreferences(fragment.activity).getLoggedUser();
            if (null != preferenceUser && null != preferenceUser.getLanguages()) {
                HashMap<String, Object> bundle = new HashMap<>();
                bundle.put("Language_Preferences", preferenceUser.getLanguages());
                AnalyticsTracker.getInstance().sendProfileProperties(fragment.activity, bundle);
            }
            LanguageFragment.loadLanguages(fragment, reloadData);
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            Logger2.print(fragment.tag3, AppUtils.newStringBuilder("onFailure ").append(error.getMessage()).toString());
            LanguageFragment.loadLanguages(fragment, reloadData);
        }
    }
}
