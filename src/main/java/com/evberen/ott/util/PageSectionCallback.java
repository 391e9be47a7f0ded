/*
 * Casts the page section result to a List, leaves a Crashlytics breadcrumb and forwards the list
 * to the wrapped OttApi.ApiCallback. An error is logged with a failure breadcrumb and passed on
 * unchanged.
 */
package com.evberen.ott.util;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Error;

import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Adapts the page section response to OttApi.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class PageSectionCallback implements MediaCatalogManager.MediaCatalogCallback {

  public final OttApi.ApiCallback callback;

  public PageSectionCallback(OttApi.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    // A non-List result throws here, and nothing reaches the wrapped callback.
    List result = (List) o;
    AppUtils.sendConcatenated("t", " getPageSectionContent > onSuccess", FirebaseCrashlytics.getInstance());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    AppUtils.sendConcatenated("t", " getPageSectionContent > onFailure", FirebaseCrashlytics.getInstance());
    callback.onFailure(error);
  }
}
