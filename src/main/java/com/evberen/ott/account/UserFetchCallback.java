/*
 * Handles the result of fetching the logged-in user for the account fragment's partners view,
 * doing nothing once the fragment is detached. On success it hides the no-data text and retry
 * button, saves the user as JSON through the preferences, reloads the network items through
 * AppNavigator and shows them as the fragment's active partners.
 */
package com.evberen.ott.account;

import android.view.View;

import com.evberen.ott.util.AppNavigator;
import com.google.gson.Gson;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;

import com.evberen.ottsdk.utils.ValidatorUtils;

public class UserFetchCallback implements OttApi.ApiCallback {

    public final AccountFragment fragment;

    public UserFetchCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Error error) {
        if (this.fragment.isAdded()) {
            // On failure, if ValidatorUtils.hasInternet(activity) is true the partners already held are shown; otherwise
            // the error state is shown.
            if (ValidatorUtils.hasInternet(this.fragment.activity)) {
                this.fragment.showActivePartners();
            } else {
                AccountFragment.showErrorState(this.fragment);
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (this.fragment.isAdded()) {
            this.fragment.noDataText.setVisibility(View.GONE);
            this.fragment.retryButton.setVisibility(View.GONE);
            User user = (User) data;
            Gson jsonConverter = new Gson();
            // Gson turns the user object into a JSON string before it is stored.
            String userJson = jsonConverter.toJson(user);
            OttApi.getPreferences(this.fragment.activity).setLoggedInUser(userJson);
            AppNavigator.loadUserNetworks(this.fragment.activity);
            // activePartners is read only after loadUserNetworks has run, and takes the same list
            // held by AppNavigator.
            this.fragment.activePartners = AppNavigator.networkItems;
            this.fragment.showActivePartners();
        }
    }
}
