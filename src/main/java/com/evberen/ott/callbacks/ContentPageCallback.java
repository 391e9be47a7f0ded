package com.evberen.ott.callbacks;

import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Error;

/**
 * Continues MainActivity once an API call finishes. If openPage is set, it opens the stored
 * content page and keeps or clears the back stack according to keepBackStack. Otherwise it returns
 * to the home section. Failures go to the activity's SDK-init failure handler along with the error
 * message.
 */
public class ContentPageCallback implements OttApi.ApiCallback {
    public final MainActivity activity;
    public final boolean openPage;
    public final ContentPage contentPage;
    public final boolean keepBackStack;

    public ContentPageCallback(MainActivity activity, boolean openPage, ContentPage contentPage, boolean keepBackStack) {
        this.activity = activity;
        this.openPage = openPage;
        this.contentPage = contentPage;
        this.keepBackStack = keepBackStack;
    }

    @Override
    public void onSuccess(Object object) {
        if (openPage) {
            MainActivity.openContentPage(activity, contentPage, keepBackStack);
        } else {
            // Both branches reset the same home state: leave the details page, select the home
            // menu index, collapse the slider menu and rebuild the home screen; only this branch
            // also clears isDetailsPageDialog.
            if (activity.isDetailsPageDialog) {
                activity.fromDetailsPage = false;
                activity.isDetailsPageDialog = false;
                // Launch actions run first, then the home menu index and section are set, and
                // setupHomeScreen runs last, once that state is in place.
                activity.doLaunchActions(null);
                activity.selectedMenuIndex = activity.homeMenuIndex;
                activity.currentSection = "home";
                activity.sliderFragment.collapseMenu();
                activity.setupHomeScreen(null);
            } else {
                activity.fromDetailsPage = false;
                activity.doLaunchActions(null);
                activity.selectedMenuIndex = activity.homeMenuIndex;
                activity.currentSection = "home";
                activity.sliderFragment.collapseMenu();
                activity.setupHomeScreen(null);
            }
        }
    }

    @Override
    public void onFailure(Error error) {
        // error must be non-null here, since getMessage is called on it directly.
        MainActivity.onSdkInitFailure(activity, error.getMessage());
    }
}
