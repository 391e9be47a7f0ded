/*
 * Click handler on the passcode sign-in screen. It records a get-new-code analytics event with
 * anonymous parameters, then has the fragment refresh its passcode.
 */
package com.evberen.ott.signin;

import android.view.View;

import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;

public class LogoutClickListener implements View.OnClickListener {
    public final PasscodeSignInFragment fragment;

    public LogoutClickListener(PasscodeSignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInGetNewCodeEvent, AnalyticsParams.getInstance().getAnonymousParams());
        PasscodeSignInFragment.refreshPasscode(fragment);

    }
}
