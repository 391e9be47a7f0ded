/*
 * Submit handler for the player's PIN dialog. Clicks are ignored while a check is in progress,
 * meaning the progress bar is visible and the dialog is showing. Otherwise it hides any earlier
 * error. A PIN with at least four characters after trimming is stored in seasonFilter, the dialog
 * and progress bar are closed, and the activity opens the detail page from its stored item fields.
 * A shorter PIN shows an error text instead.
 */
package com.evberen.ott.callbacks;

import android.view.View;

import com.evberen.ott.ui.activity.PlayerActivity;

public class PinSubmitClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PinSubmitClickListener(PlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pinProgressBar != null && activity.pinProgressBar.getVisibility() == View.VISIBLE && activity.pinDialog != null && activity.pinDialog.isShowing()) {
        } else {
            if (activity.pinErrorField != null && activity.pinErrorField.getVisibility() == View.VISIBLE) {
                activity.pinErrorField.setVisibility(View.INVISIBLE);
            }
            if (activity.pinField != null) {
                String str = activity.pinField.getText().toString();
                if (str != null) {
                    // Length is counted after trim. "  12  " trims to "12" and fails, while " 1234
                    // " passes but is stored untrimmed.
                    if (str.trim().length() >= 4) {
                        try {
                            activity.seasonFilter = str;
                            if (activity.pinDialog != null) activity.pinDialog.dismiss();
                            if (activity.pinProgressBar != null)
                                activity.pinProgressBar.setVisibility(View.GONE);
                            activity.goToDetail(activity.genericItem, activity.screenSource, activity.itemCode,
                                    activity.targetPath, activity.infoCode, true, activity.targetPath);
                        } catch (NumberFormatException | NullPointerException ex) {
                            // If any step above throws NumberFormatException or
                            // NullPointerException, seasonFilter is set to "0".
                            activity.seasonFilter ="0";
                        }
                    } else {
                        if (activity.pinErrorField != null) {
                            activity.pinErrorField.setText("Please Enter Valid PIN");
                            activity.pinErrorField.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }
}
