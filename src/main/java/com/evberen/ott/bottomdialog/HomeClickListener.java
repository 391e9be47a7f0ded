/*
 * Handles a navigation button in the bottom dialog. It tracks the analytics event with the stored
 * path as its label, navigates the fragment to callback.val$j, then dismisses the fragment.
 */
package com.evberen.ott.bottomdialog;

import com.evberen.ott.bottomdialog.BottomDialogFragment.ButtonState;
import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConstants;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import java.util.HashMap;

public class HomeClickListener implements View.OnClickListener {
    private final ButtonState callback;
    private final String path;
    private final BottomTemplateInfo templateInfo;

    public HomeClickListener(ButtonState callback, String path, BottomTemplateInfo templateInfo) {
        this.callback = callback;
        this.path = path;
        this.templateInfo = templateInfo;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(callback.fragment.activity, callback.val$o, path, templateInfo, callback.fragment.analyticsProperties);
        // A local map is filled with the proceed label from resources and with callback.val$j
        // under "nav_from_path".
        HashMap<String, String> properties = new HashMap<>();
        properties.put("dialog_key_action_partner_proceed", callback.fragment.activity.getResources().getString(R.string.action_proceed));
        String navFromPathKey = AppConstants.navFromPathKey;
        properties.put("nav_from_path", callback.val$j);
        // Navigation is requested first and dismiss second, both on the same fragment taken from
        // the ButtonState.
        callback.fragment.navigateTo(callback.val$j);
        callback.fragment.dismiss();
    }
}
