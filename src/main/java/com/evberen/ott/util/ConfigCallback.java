/*
 * Casts the configuration result to a JSONObject, records a Crashlytics breadcrumb and passes the
 * object unchanged to the wrapped OttApi.ApiCallback. Failures are logged the same way and
 * forwarded as they are.
 */
package com.evberen.ott.util;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.model.Error;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Adapts the configuration response to OttApi.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class ConfigCallback implements AppManager.AppManagerCallback {

  public final OttApi.ApiCallback callback;

  public ConfigCallback(OttApi.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    // A result that is not a JSONObject throws here, before logging or forwarding.
    org.json.JSONObject result = (org.json.JSONObject) o;
    AppUtils.sendConcatenated("t", " getConfigurationData > onSuccess", FirebaseCrashlytics.getInstance());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    AppUtils.sendConcatenated("t", " getConfigurationData > onFailure", FirebaseCrashlytics.getInstance());
    callback.onFailure(error);
  }
}
