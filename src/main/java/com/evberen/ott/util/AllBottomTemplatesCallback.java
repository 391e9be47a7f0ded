/*
 * Caches each fetched bottom template's parsed rows in AppConstants.cachedItems under the
 * template's code, then passes the raw list to the wrapped ApiCallback; failures go straight
 * through. Templates that share a code overwrite one another, so the last one in the list wins.
 */
package com.evberen.ott.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.BottomTemplate;

import java.util.List;

public class AllBottomTemplatesCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final OttApi.ApiCallback callback;

    public AllBottomTemplatesCallback(OttApi.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        List l = (List) t;

        FirebaseCrashlytics.getInstance().log("t"+" getAllBottomTemplates > onSuccess");
        if (l != null) {
            int count = l.size();
            if (count > 0) {
                BottomTemplate bt;
                for (int i = 0; i < count; i++) {
                    // Each element must be a BottomTemplate or the cast throws, which stops the
                    // loop before the callback runs.
                    bt = (BottomTemplate) l.get(i);
                    AppConstants.cachedItems.put(bt.getCode(), AppNavigator.parseBottomTemplate(bt.getRows()));
                }
            }
        }
        // Reached even for a null or empty list, and only after caching has finished.
        callback.onSuccess(l);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        FirebaseCrashlytics.getInstance().log("t"+" getAllBottomTemplates > onFailure");
        callback.onFailure(error);
    }

}
