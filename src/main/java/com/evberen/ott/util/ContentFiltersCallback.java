package com.evberen.ott.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;

import java.util.List;

/**
 * Logs the outcome of the content filters request and forwards the list to the given callback.
 */
public class ContentFiltersCallback implements MediaCatalogManager.MediaCatalogCallback {

    /**
     * The callback to be notified.
     */
    public final OttApi.ApiCallback callback;

    /**
     * Constructor that takes in the API callback to be notified.
     */
    public ContentFiltersCallback(OttApi.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a List, or a ClassCastException is thrown before the callback is
        // notified.
        List results = (List) result;
        AppUtils.sendConcatenated("t", " getContentFiltersWithImage > onSuccess", FirebaseCrashlytics.getInstance());
        callback.onSuccess(results);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The error is logged and passed on unchanged.
        AppUtils.sendConcatenated("t", " getContentFiltersWithImage > onFailure", FirebaseCrashlytics.getInstance());
        callback.onFailure(error);
    }
}
