/*
 * Forwards the page content result, cast to ContentPage, to the wrapped OttApi.ApiCallback after a
 * Crashlytics breadcrumb. The breadcrumb names the targetPath, withCount and filters variant, and
 * failures are logged and forwarded the same way.
 */
package com.evberen.ott.util;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Error;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Adapts the page content response to OttApi.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class PageContentCallback implements MediaCatalogManager.MediaCatalogCallback {

  public final OttApi.ApiCallback callback;

  public PageContentCallback(OttApi.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    // A non-ContentPage result throws here, before logging or forwarding.
    ContentPage result = (ContentPage) o;
    AppUtils.sendConcatenated("t", " getPageContent(targetPath,withCount,filters) > onSuccess", FirebaseCrashlytics.getInstance());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    AppUtils.sendConcatenated("t", " getPageContent(targetPath,withCount,filters) > onFailure", FirebaseCrashlytics.getInstance());
    callback.onFailure(error);
  }
}
