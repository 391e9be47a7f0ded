/*
 * Stores a User returned by an API call. Only while the fragment is attached, it saves the user as
 * Gson JSON and saves the user's languages into the app preferences; a failure changes nothing.
 */
package com.evberen.ott.epg.fragment;

import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.User;

public class LoginCallback implements OttApi.ApiCallback {

	public final NewEpgFragment fragment;

	public LoginCallback(NewEpgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object output) {
		if (fragment.isAdded()) {
			User newUser = (User) output;
			OttApi.getPreferences(fragment.activity).setLoggedInUser(new com.google.gson.Gson().toJson(newUser));
			OttApi.getPreferences(fragment.activity).setPreferedMultiLanguages(newUser.getLanguages());
		}
	}

	@Override
	public void onFailure(com.evberen.ottsdk.model.Error err) {
		fragment.isAdded();
	}
}
