package com.evberen.ott.util;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

import java.util.List;

import g.h.c.p.i_2;

/**
 * Adapts the paged favourites response to ApiHelper.ApiCallback, logging each outcome before
 * forwarding it.
 */
public class FavouritesPagedCallback implements UserManager.UserCallback {

  public final ApiHelper.ApiCallback callback;

  public FavouritesPagedCallback(ApiHelper.ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    List result = (List) o;
    g.a.c.a.a.Z("t", " getUserFavourites(offset,count) > onSuccess", i_2.a());
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Error error) {
    g.a.c.a.a.Z("t", " getUserFavourites(offset,count) > onFailure", i_2.a());
    callback.onFailure(error);
  }
}
