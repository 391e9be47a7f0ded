/*
 * Adapter that logs a Crashlytics breadcrumb and forwards a bottom template info result or an
 * error to the wrapped ApiCallback unchanged.
 */
package com.evberen.ott.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.BottomTemplateInfo;

public class BottomTemplateInfoCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final OttApi.ApiCallback callback;

    public BottomTemplateInfoCallback(OttApi.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        // The cast only checks the type: a result of another type throws ClassCastException before
        // forwarding, while null passes through.
        BottomTemplateInfo bottomTemplateInfo = (BottomTemplateInfo) t;

        FirebaseCrashlytics.getInstance().log("t"+" getBottomTemplateInfo > onSuccess");
        callback.onSuccess(bottomTemplateInfo);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        FirebaseCrashlytics.getInstance().log("t"+" getBottomTemplateInfo > onFailure");
        callback.onFailure(error);
    }


}
