/*
 * API callback for the splash screen that does nothing on success and shows the error through the
 * splash activity on failure.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.util.OttApi;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ottsdk.model.Error;

public class NoOpFailureCallback implements OttApi.ApiCallback {
    public final SplashActivity activity;

    public NoOpFailureCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onFailure(Error error) {
        SplashActivity.showError(activity, error);
    }
}
