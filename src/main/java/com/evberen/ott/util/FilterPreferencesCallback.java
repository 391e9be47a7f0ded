/*
 * Casts the filter preference update result to a String, logs a Crashlytics breadcrumb and passes
 * it to the wrapped OttApi.ApiCallback. A failure is logged with its own breadcrumb and forwarded
 * unchanged.
 */
package com.evberen.ott.util;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Adapts the filter preference update response to OttApi.ApiCallback, logging each outcome
 * before forwarding it.
 */
public class FilterPreferencesCallback implements UserManager.UserCallback {

  public final OttApi.ApiCallback callback;

  public FilterPreferencesCallback(OttApi.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    // A non-String result throws here, so neither the breadcrumb nor the forward happens.
    String result = (String) o;
    AppUtils.sendConcatenated("t", " updateUserFilterPreferences > onSuccess", FirebaseCrashlytics.getInstance());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    AppUtils.sendConcatenated("t", " updateUserFilterPreferences > onFailure", FirebaseCrashlytics.getInstance());
    callback.onFailure(error);
  }
}
