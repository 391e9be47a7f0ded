/*
 * Resolves a target path from the clicked button's tag, falling back to the stored path. It then
 * opens the player through AppNavigator.openPlayerWithMap after setting AppConstants flags that
 * match the action string, or shows the details screen. Actions are matched against the activity's
 * localized strings. On dismiss, a one-shot preference flag triggers a single reload of
 * MainActivity's browse screen.
 */
package com.evberen.ott.util;

import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.ui.activity.MainActivity;

import java.util.HashMap;

/**
 * Handles the button chosen in a popup: opens the player (start over, trailer, ...)
 * or the target screen, and reloads the records section on dismiss when required.
 */
public class ButtonActionListener implements PopupListener {
  public final String path;
  public final FragmentActivity fragment;
  public final String pageTitle;
  public final HashMap params;
  public final String sectionName;
  public final NavScreen contentItem;
  public final String contentCode;
  public final String partnerCode;

  public ButtonActionListener(String path, FragmentActivity fragment, String pageTitle, HashMap params, String sectionName, NavScreen contentItem, String contentCode, String partnerCode) {

    this.path = path;
    this.fragment = fragment;
    this.pageTitle = pageTitle;
    this.params = params;
    this.sectionName = sectionName;
    this.contentItem = contentItem;
    this.contentCode = contentCode;
    this.partnerCode = partnerCode;
  }

  @Override
  public void onButtonClick(Button button, Object extra) {
    // The flag is reset before branching; only the trailer branch sets it back to true.
    AppConstants.isCastConnected = false;
    String targetPath = null;
    try {
      // A null or empty tag, or a non-String tag (ClassCastException caught below), falls back to
      // the stored path.
      targetPath = (String) button.getTag();
      if (targetPath == null || targetPath.equalsIgnoreCase("")) {
        targetPath = path;
      }
    } catch (Exception e) {
      targetPath = path;
    }
    AppUtils.logConcatToTag(" local path..", targetPath,  AppNavigator.TAG);
    // A null extra opens the player with an empty section name and sets none of the other flags.
    if (extra == null) {

      AppNavigator.openPlayerWithMap(fragment, pageTitle, "", targetPath, params);
    } else {
      Logger2.log(AppNavigator.TAG, " data is not null");
      // A non-String extra matches no branch, so the click only resets the cast flag.
      if (extra instanceof String) {
        AppConstants.isCastConnected = false;
        String action = (String) extra;

        // Matching is case-insensitive against resource strings, so an action must equal the
        // current locale's text to take these branches.
        if (action.equalsIgnoreCase(fragment.getString(R.string.start_over_live))) {
          AppConstants.isRefreshing = true;
          AppNavigator.openPlayerWithMap(fragment, pageTitle, sectionName, targetPath, params);
        } else if (action.equalsIgnoreCase(fragment.getString(R.string.start_over))) {
          AppConstants.isSeekEnabled = true;
          AppNavigator.openPlayerWithMap(fragment, pageTitle, sectionName, targetPath, params);
        } else if (action.equalsIgnoreCase(fragment.getString(R.string.trailer))) {
          AppConstants.isSeekEnabled = false;
          AppConstants.isCastConnected = true;
          AppUtils.logConcatToTag(" targetPath..", targetPath,  AppNavigator.TAG);

          AppNavigator.openPlayerWithMap(fragment, pageTitle, sectionName, targetPath, params);
        } else {
          AppUtils.logConcatToTag(" else part", action, AppNavigator.TAG);
          // Any action that matches no known label is passed as the details target to
          // showTargetFragment.
          AppNavigator.showTargetFragment(fragment, "details",action, contentItem, pageTitle, partnerCode);
        }
      }
    }
  }

  @Override
  public void onDismiss() {
    try {
      // A null or finishing activity is skipped, so neither preferences nor the reload touch it.
      if (fragment != null && !fragment.isFinishing()) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(fragment);
        Boolean isRecordsSectionReloadRequired = Boolean.valueOf(prefsHelper.preferences.getBoolean("pref_key_my_record_section_reload", false));
        if (isRecordsSectionReloadRequired) {
          // The flag is cleared with commit before reloading, so each set flag causes at most one
          // reload.
          prefsHelper.preferencesEditor.putBoolean("pref_key_my_record_section_reload", false).commit();
          // Activities other than MainActivity get the flag cleared but no reload.
          if (fragment instanceof MainActivity) {
            ((MainActivity) fragment).reloadBrowseFragment();
          }
        }
      }
    } catch (Exception ignored) {}
  }
}
