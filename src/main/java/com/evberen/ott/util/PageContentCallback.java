package com.evberen.ott.util;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Error;

import g.h.c.p.i_2;

/**
 * Adapts the page content response to ApiHelper.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class PageContentCallback implements MediaCatalogManager.MediaCatalogCallback {

  public final ApiHelper.ApiCallback callback;

  public PageContentCallback(ApiHelper.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    ContentPage result = (ContentPage) o;
    g.a.c.a.a.Z("t", " getPageContent(targetPath,withCount,filters) > onSuccess", i_2.a());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    g.a.c.a.a.Z("t", " getPageContent(targetPath,withCount,filters) > onFailure", i_2.a());
    callback.onFailure(error);
  }
}
