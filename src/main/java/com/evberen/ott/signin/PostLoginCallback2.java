/*
 * Post-login callback for the passcode sign-in fragment. A non-null success result refreshes the
 * analytics user identity using the fragment's activity, and failures are ignored.
 */
package com.evberen.ott.signin;

import com.evberen.ottsdk.model.User;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.OttApi;

public class PostLoginCallback2 implements OttApi.ApiCallback
{
    public final PasscodeSignInFragment fragment;

    public PostLoginCallback2(PasscodeSignInFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error obj)
    {
    }

    @Override
    public void onSuccess(Object obj)
    {
        // A null result skips the identity update.
        if (obj != null) {
            User user = (User) obj;
            AnalyticsTracker.getInstance().updateUserIdentity(this.fragment.getActivity());
        }
    }
}
