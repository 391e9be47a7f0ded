package com.evberen.ott.util;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

import g.h.c.p.i_2;

/**
 * Adapts the filter preference update response to ApiHelper.ApiCallback, logging each outcome
 * before forwarding it.
 */
public class FilterPreferencesCallback implements UserManager.UserCallback {

  public final ApiHelper.ApiCallback callback;

  public FilterPreferencesCallback(ApiHelper.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    String result = (String) o;
    g.a.c.a.a.Z("t", " updateUserFilterPreferences > onSuccess", i_2.a());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    g.a.c.a.a.Z("t", " updateUserFilterPreferences > onFailure", i_2.a());
    callback.onFailure(error);
  }
}
