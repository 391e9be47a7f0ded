/*
 * Forwards the countries list, cast to List, to the wrapped OttApi.ApiCallback after leaving a
 * Crashlytics breadcrumb. Failures take the same path with a failure breadcrumb.
 */
package com.evberen.ott.util;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.model.Error;

import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Adapts the countries list response to OttApi.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class CountriesCallback implements AppManager.AppManagerCallback {

  public final OttApi.ApiCallback callback;

  public CountriesCallback(OttApi.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    // A non-List result throws before any logging, and nothing reaches the wrapped callback.
    List result = (List) o;
    AppUtils.sendConcatenated("t", " getCountriesList > onSuccess", FirebaseCrashlytics.getInstance());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    AppUtils.sendConcatenated("t", " getCountriesList > onFailure", FirebaseCrashlytics.getInstance());
    callback.onFailure(error);
  }
}
