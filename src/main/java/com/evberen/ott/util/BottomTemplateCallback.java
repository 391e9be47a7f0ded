/*
 * On success, reads the optional deeplink JSON into AppNavigator's shared pending deeplink fields,
 * then takes one action in priority order. The order is: the bottom rendering dialog when sign-in
 * or subscribe is flagged, the network app when either watch target is "deeplink", a leanback
 * launch of packageName when launchExternal is set, and otherwise the player activity. The parse
 * step must run before the routing because the deeplink and external branches read
 * AppNavigator.pendingDeeplinkUrl. The constructor only captures the values that the chosen branch
 * passes on, and failures are ignored.
 */
package com.evberen.ott.util;

import androidx.fragment.app.FragmentActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles bottom template info: stores the deeplink codes, then either shows the
 * sign-in/subscribe dialog or opens the content.
 */
public class BottomTemplateCallback implements OttApi.ApiCallback {
  public final String pagePath;
  public final String pageTitle;
  public final String sectionCode;
  public final String sectionName;
  public final NavScreen contentItem;
  public final String contentCode;
  public final String partnerCode;
  public final HashMap params;
  public final String deeplink;
  public final boolean launchExternal;
  public final String packageName;
  public final boolean openInPlayer;
  public final String targetUrl;
  /**
   * Besides the dialog branch, both player branches also cast this context to FragmentActivity.
   */
  public final Context context;

  public BottomTemplateCallback(Context context, String pagePath, String pageTitle, String sectionCode, String sectionName, NavScreen contentItem, String contentCode, String partnerCode,  HashMap params, String deeplink, boolean launchExternal, String packageName,  boolean openInPlayer, String targetUrl) {

    this.context = context;
    this.pagePath = pagePath;
    this.pageTitle = pageTitle;
    this.sectionCode = sectionCode;
    this.sectionName = sectionName;
    this.contentItem = contentItem;
    this.contentCode = contentCode;
    this.partnerCode = partnerCode;
    this.params = params;
    this.deeplink = deeplink;
    this.launchExternal = launchExternal;
    this.packageName = packageName;
    this.openInPlayer = openInPlayer;
    this.targetUrl = targetUrl;
  }

  @Override
  public void onFailure(com.evberen.ottsdk.model.Error e) {
  }

  @Override
  public void onSuccess(Object o) {
    // The SDK is expected to deliver a BottomTemplateInfo here; any other type throws
    // ClassCastException before anything runs.
    BottomTemplateInfo result = (BottomTemplateInfo) o;


    if (result.getData().getDeeplink_info() != null) {
      try {
        // Whitespace-only deeplink info skips parsing, so any pending values left by an earlier
        // deeplink stay in place.
        if (result.getData().getDeeplink_info().trim().length() > 0) {
          JSONObject jsonObject = new JSONObject(result.getData().getDeeplink_info());
          // Each key is optional, and a missing key leaves the matching AppNavigator field
          // unchanged.
          if (jsonObject.has("contentCode")) {
            AppNavigator.pendingDeeplinkUrl = (String) jsonObject.get("contentCode");
          }
          if (jsonObject.has("partnerCode")) {
            AppNavigator.pendingDeeplinkSource = (String) jsonObject.get("partnerCode");
          }
        }
      } catch (JSONException e) {
        // Malformed JSON is only printed, and the routing below still runs with whatever pending
        // values already existed.
        e.printStackTrace();
      }
    }

    // A "true" in either flag, in any letter case, wins over every watch target and launch option.
    if (result.getData().getShow_signin().equalsIgnoreCase("true") || result.getData().getShow_subscribe().equalsIgnoreCase("true"))
    {
      // Requires the context to be an FragmentActivity, otherwise the cast throws.
      AppNavigator.showBottomRenderingDialog((FragmentActivity) context, pagePath, pageTitle, sectionCode, sectionName, contentItem, contentCode, partnerCode, params);
    } else if (result.getData().getTargetWatchnow() != null && result.getData().getTargetWatchnow().equalsIgnoreCase("deeplink") || result.getData().getTargetWatchlive() != null && result.getData().getTargetWatchlive().equalsIgnoreCase("deeplink"))
    {
      // The condition above groups as (watchnow check) || (watchlive check) because && binds
      // tighter, so either target alone selects this branch, using the URL stored by the parse
      // step or an older one.
      AppNavigator.launchNetworkApp(context, AppNavigator.pendingDeeplinkUrl, AppNavigator.pendingTitle, "", -1, deeplink);
    } else if (launchExternal) {
      // A null pending URL is allowed, and the intent then starts without data.
      String contentUrl = AppNavigator.pendingDeeplinkUrl;
      try {
        Logger2.log(AppNavigator.TAG, "#validateNewAppIntent");
        // A null result means the package has no leanback launcher activity, which leads to the
        // app-not-found toast instead.
        Intent launchIntent = context.getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
          if (contentUrl != null) {
            launchIntent.setData(Uri.parse(contentUrl));
          }
          if (packageName != null && !packageName.isEmpty()) {
            // setPackage restricts the intent to components of that package, so the data URI is
            // not resolved by another app.
            launchIntent.setPackage(packageName);
          }
          context.startActivity(launchIntent);
        } else {
          Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_LONG).show();
        }
      } catch (ActivityNotFoundException e) {
        // When no activity handles the pending URI, the launch is retried with a fixed fallback
        // URI in the same package.
        Logger2.log("TAG", "#validateNewAppIntent " + e.getMessage());
        Intent launchIntent = context.getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
        launchIntent.setData(Uri.parse("https://www.youtube.com/watch?v=Gl1txs5oGj0"));
        if (packageName != null && !packageName.isEmpty()) {
          launchIntent.setPackage(packageName);
        }
        context.startActivity(launchIntent);
      }
    } else if (openInPlayer) {
      // The two remaining branches make the same call and differ only in the boolean, which
      // carries openInPlayer.
      AppNavigator.startPlayerActivity((FragmentActivity) context, targetUrl, sectionName,  deeplink, true, params);
    } else {
      AppNavigator.startPlayerActivity((FragmentActivity) context, targetUrl, sectionName,  deeplink, false, params);
    }
  }
}
