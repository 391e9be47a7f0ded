package com.evberen.ott.util;

import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.model.Error;

import java.util.List;

import g.h.c.p.i_2;

/**
 * Adapts the countries list response to ApiHelper.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class CountriesCallback implements AppManager.AppManagerCallback {

  public final ApiHelper.ApiCallback callback;

  public CountriesCallback(ApiHelper.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    List result = (List) o;
    g.a.c.a.a.Z("t", " getCountriesList > onSuccess", i_2.a());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    g.a.c.a.a.Z("t", " getCountriesList > onFailure", i_2.a());
    callback.onFailure(error);
  }
}
