/*
 * On success, copies the non-blank content and partner codes from the DeeplinkInfo into
 * AppNavigator's pending fields. It then sets TrackingState's target path, sends a playback event
 * with value "1" and launches the partner app from the pending values. On failure it logs the
 * error and shows an error toast.
 */
package com.evberen.ott.util;

import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.Error;

import java.util.HashMap;

public class DeeplinkCallback implements MediaCatalogManager.MediaCatalogCallback {

  public final String path;
  public final FragmentActivity fragment;

  public DeeplinkCallback(String path, FragmentActivity fragment) {
    this.path = path;
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object o) {
    DeeplinkInfo info = (DeeplinkInfo) o;
    // A null info or blank codes leave the earlier pending values in place, so the launch below
    // may reuse a previous deeplink.
    if (info != null && info.getContentCode() != null && info.getContentCode().trim().length() > 0) {
      AppNavigator.pendingDeeplinkUrl = info.getContentCode();
    }
    if (info != null &&  info.getPartnerCode() != null && info.getPartnerCode().trim().length() > 0) {
        AppNavigator.pendingDeeplinkSource = info.getPartnerCode();
    }
    HashMap eventData = AppUtils.singletonHashMap("value", "1");

      // These steps run even when info is null, using whatever pending values remain.
      TrackingState.getInstance().targetPath = path;
      AppNavigator.sendPlaybackEvent(fragment, eventData);

      AppNavigator.launchPartnerApp(fragment, AppNavigator.pendingDeeplinkUrl, path, AppNavigator.pendingDeeplinkSource);

  }

  @Override
  public void onFailure(Error error) {
    // A null error is ignored with no log or toast.
    if (error != null) {
      Logger2.log("detailsFragmentDeepLinkError", " " + error.getMessage());
      AppUtils.showErrorToast(error, fragment, 0);
    }
    }
  }
