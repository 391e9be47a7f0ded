/*
 * Handles a click that asks for a new sign-in code. It logs an anonymous analytics event, then
 * calls SignInFragment.requestPasscode on the fragment it was built with.
 */
package com.evberen.ott.signin;

import android.view.View;

import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;

public class ActionClickListener implements View.OnClickListener {
    public final SignInFragment fragment;

    public ActionClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInGetNewCodeEvent, AnalyticsParams.getInstance().getAnonymousParams());
        SignInFragment.requestPasscode(fragment);
    }
}
