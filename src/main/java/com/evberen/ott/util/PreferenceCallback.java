package com.evberen.ott.util;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

import g.h.c.p.i_2;

/**
 * Adapts the user preference update response to ApiHelper.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class PreferenceCallback implements UserManager.UserCallback {

  public final ApiHelper.ApiCallback callback;

  public PreferenceCallback(ApiHelper.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    String result = (String) o;
    g.a.c.a.a.Z("t", " updateUserPreference > onSuccess", i_2.a());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    g.a.c.a.a.Z("t", " updateUserPreference > onFailure", i_2.a());
    callback.onFailure(error);
  }
}
