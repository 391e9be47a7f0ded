/*
 * Runs after SDK initialization succeeds. It fills in MainActivity's SDK and preferences handles
 * if they are still null, then builds the home screen from the saved bundle. Progress updates and
 * failure are ignored.
 */
package com.evberen.ott.callbacks;

import android.os.Bundle;

import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.model.Error;

public class MainBundleCallback implements OttApi.SdkInitListener {
    public final MainActivity activity;
    public final Bundle bundle;

    public MainBundleCallback(MainActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onProgressChanged(double progress) {
    }

    @Override
    public void onSuccess(String language) {
        // The null checks keep any existing instances, so a repeated success does not replace
        // them.
        if (activity.ottSdk == null) {
            activity.ottSdk = OttApi.getSdk(activity.activity);
        }

        if (activity.appPreferences == null) {
            activity.appPreferences = PrefsHelper.getInstance(activity);
        }

        // setupHomeScreen runs only after both handles above are in place.
        activity.setupHomeScreen(bundle);
    }

    @Override
    public void onFailure(Error error) {
    }
}
