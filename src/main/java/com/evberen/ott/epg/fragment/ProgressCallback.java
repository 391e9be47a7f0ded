/*
 * Reacts to an API call's result for the guide. On failure, while the fragment is attached, it
 * disables the fragment's lists; success changes nothing.
 */
package com.evberen.ott.epg.fragment;

import com.evberen.ott.util.OttApi;

public class ProgressCallback implements OttApi.ApiCallback {

	public final NewEpgFragment fragment;

	public ProgressCallback(NewEpgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object output) {
		fragment.isAdded();
	}

	@Override
	public void onFailure(com.evberen.ottsdk.model.Error err) {
		if (fragment.isAdded()) {
			fragment.setListsEnabled(false);
		}
	}
}
