package com.evberen.ott.util;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Error;

import java.util.List;

import g.h.c.p.i_2;

/**
 * Adapts the page section response to ApiHelper.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class PageSectionCallback implements MediaCatalogManager.MediaCatalogCallback {

  public final ApiHelper.ApiCallback callback;

  public PageSectionCallback(ApiHelper.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    List result = (List) o;
    g.a.c.a.a.Z("t", " getPageSectionContent > onSuccess", i_2.a());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    g.a.c.a.a.Z("t", " getPageSectionContent > onFailure", i_2.a());
    callback.onFailure(error);
  }
}
