package com.evberen.ott.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.Application.AppManager;

import java.util.List;

/**
 * Logs the outcome of the remote channels request and forwards the list to the given callback.
 */
public class RemoteChannelsCallback implements AppManager.AppManagerCallback {

    /**
     * The callback to be notified.
     */
    public final OttApi.ApiCallback callback;

    /**
     * Constructor that takes in the API callback to be notified.
     */
    public RemoteChannelsCallback(OttApi.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a List, or a ClassCastException is thrown before the callback is
        // notified.
        List response = (List) result;
        AppUtils.sendConcatenated("t", " getRemoteChannelsList > onSuccess", FirebaseCrashlytics.getInstance());
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The error is logged and passed on unchanged.
        AppUtils.sendConcatenated("t", " getRemoteChannelsList > onFailure", FirebaseCrashlytics.getInstance());
        callback.onFailure(error);
    }
}
