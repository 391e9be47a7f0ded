/*
 * Bridges SDK initialization results to an SdkInitListener, which may be null. On success it first
 * sets the SDK log flag from showControlsEnabled and the Play Store flag, the same settings
 * applyAppConfigurations makes, and then passes on the message. Failure and progress are forwarded
 * as they are.
 */
package com.evberen.ott.util;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberen.ottsdk.OttSDK;

public class SdkInitCallback implements OttSDK.OttSDKCallback {

    public final Context context;
    public final OttApi.SdkInitListener sdkCallback;

    public SdkInitCallback(Context context,
            OttApi.SdkInitListener sdkCallback) {
        this.context = context;
        this.sdkCallback = sdkCallback;
    }

    @Override
    public void onSuccess(Object t) {
        // The success payload must be a String or null, or this cast throws before the flags are
        // set.
        String msg = (String) t;

        FirebaseCrashlytics.getInstance().log("t"+" initSDK > onSuccess");
        boolean enableLogs = AppConstants.showControlsEnabled;
        OttSDK.setLogEnabled(enableLogs, context);
        OttSDK.setIsPlayStoreBuild(true, context);

        if (sdkCallback != null) sdkCallback.onSuccess(msg);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        FirebaseCrashlytics.getInstance().log("t"+" initSDK > onFailure");
        if (sdkCallback != null) sdkCallback.onFailure(error);
    }

    @Override
    public void onProgressChanged(double percent) {
        if (sdkCallback != null) sdkCallback.onProgressChanged(percent);
    }



}
