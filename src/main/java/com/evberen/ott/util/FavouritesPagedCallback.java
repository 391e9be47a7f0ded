/*
 * Handles the offset-and-count favourites request: casts the result to a List, logs a breadcrumb
 * naming that variant and forwards the list to the wrapped OttApi.ApiCallback. Errors are logged
 * and forwarded unchanged.
 */
package com.evberen.ott.util;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Adapts the paged favourites response to OttApi.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class FavouritesPagedCallback implements UserManager.UserCallback {

  public final OttApi.ApiCallback callback;

  public FavouritesPagedCallback(OttApi.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    // A non-List result throws before logging, and the wrapped callback hears nothing.
    List result = (List) o;
    AppUtils.sendConcatenated("t", " getUserFavourites(offset,count) > onSuccess", FirebaseCrashlytics.getInstance());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    AppUtils.sendConcatenated("t", " getUserFavourites(offset,count) > onFailure", FirebaseCrashlytics.getInstance());
    callback.onFailure(error);
  }
}
