/*
 * Once the API call succeeds, opens the player with partner activation at the stored page's path;
 * a failure shows the error on the splash screen.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Error;

public class SplashPageCallback implements OttApi.ApiCallback {

    public final SplashActivity activity;
    public final ContentPage page;

    public SplashPageCallback(SplashActivity activity, ContentPage page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(Object object) {
        // page.getPageInfo() is read only when the callback fires, so page must still carry its
        // info at that point.
        AppNavigator.openPlayerWithPartnerActivation(activity, null, "", page.getPageInfo().getPath(), false, null, true);
    }

    @Override
    public void onFailure(Error error) {
        SplashActivity.showError(activity, error);
    }
}
