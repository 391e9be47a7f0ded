package com.evberen.ott.util;

import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.model.Error;

import g.h.c.p.i_2;

/**
 * Adapts the configuration response to ApiHelper.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class ConfigCallback implements AppManager.AppManagerCallback {

  public final ApiHelper.ApiCallback callback;

  public ConfigCallback(ApiHelper.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    // The cast throws ClassCastException if the result is not a JSONObject; null passes through.
    org.json.JSONObject result = (org.json.JSONObject) o;
    g.a.c.a.a.Z("t", " getConfigurationData > onSuccess", i_2.a());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    g.a.c.a.a.Z("t", " getConfigurationData > onFailure", i_2.a());
    callback.onFailure(error);
  }
}
