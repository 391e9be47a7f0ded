/*
 * Receives refreshed user info requested after a passcode sign-in. Non-null data updates the
 * analytics user identity for the fragment's activity. Null data and failures are ignored.
 */
package com.evberen.ott.signin;

import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;

public class UserRefreshCallback implements OttApi.ApiCallback {

    private final SignInFragment fragment;

    public UserRefreshCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        if (null != data) {
            // Non-null data must be a User, or this cast throws before the identity update.
            User userInfo = (User) data;
            AnalyticsTracker.getInstance().updateUserIdentity(fragment.getActivity());

        }
    }

    @Override
    public void onFailure(Error error) {

    }

}
