/*
 * Logs the success string, or the failure message, under a fixed tag and forwards nothing.
 */
package com.evberen.ott.util;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

public class UserCallbackLogger implements UserManager.UserCallback {

  @Override
  public void onSuccess(Object o) {
    AppUtils.logConcatToTag(" ", (String) o, "Jordan");
  }

  @Override
  public void onFailure(Error error) {
    Logger2.log("Jordan", " " + error.getMessage());
  }
}
