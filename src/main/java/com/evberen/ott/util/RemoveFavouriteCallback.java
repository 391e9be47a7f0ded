package com.evberen.ott.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.User.UserManager;

/**
 * Logs the outcome of the remove-favourite request and forwards it to the given callback.
 */
public class RemoveFavouriteCallback implements UserManager.UserCallback {

    /**
     * The callback to be notified.
     */
    public final OttApi.ApiCallback callback;

    /**
     * Constructor that takes in the API callback to be notified.
     */
    public RemoveFavouriteCallback(OttApi.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String; any other type throws ClassCastException before the
        // callback runs.
        String  response = (String) result;
        AppUtils.sendConcatenated("t", " removeUserFavourite > onSuccess", FirebaseCrashlytics.getInstance());
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The error is logged and passed on unchanged.
        AppUtils.sendConcatenated("t", " removeUserFavourite > onFailure", FirebaseCrashlytics.getInstance());
        callback.onFailure(error);
    }
}
