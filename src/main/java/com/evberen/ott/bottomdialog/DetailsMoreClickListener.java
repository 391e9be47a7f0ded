/*
 * Opens the details popup from the bottom dialog when the device is online, and otherwise shows a
 * short connectivity-error toast. When online, it logs the fragment's target path, tags the shared
 * analytics map with the control name and tracks the event. Then, only if the activity is still
 * alive, it dismisses the fragment and asks AppNavigator to show the details popup. The popup gets
 * the same target path, popup data and analytics map.
 */
package com.evberen.ott.bottomdialog;

import com.evberen.ott.bottomdialog.BottomDialogFragment.ButtonState;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.utils.ValidatorUtils;

public class DetailsMoreClickListener implements View.OnClickListener {
    private final ButtonState callback;
    private final BottomTemplateInfo info;

    public DetailsMoreClickListener(ButtonState callback, BottomTemplateInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Only continue when the device is online, otherwise show the connectivity error.
        if (ValidatorUtils.hasInternet(callback.fragment.activity)) {
            Logger2.log("DetailsPage TargetPath", "" + callback.fragment.targetPath);
            // This changes the fragment's shared map, so the "controls" entry stays in it for
            // later events and for the popup that receives the map.
            callback.fragment.analyticsProperties.put("controls", "Details & More");
            AnalyticsTracker.getInstance().trackBottomTemplateEvent(callback.fragment.activity, callback.val$j, "Details & More", info, callback.fragment.analyticsProperties);
            Activity activity =callback.fragment.activity;
            if (activity != null && !activity.isFinishing()) {
                // A MainActivity also keeps a reference to that same map in detailsParams; other
                // activity types skip this step.
                if (callback.fragment.activity instanceof MainActivity) {
                    ((MainActivity) callback.fragment.activity).detailsParams = callback.fragment.analyticsProperties;
                }
                callback.fragment.dismiss();
                AppNavigator.showPopup(callback.fragment.activity, PopupType.DIALOG_DETAILS_PAGE_POPUP,callback.fragment.targetPath, null, true, callback.fragment.popupData, callback.fragment.analyticsProperties);
            }
        } else {
            Toast.makeText(callback.fragment.activity, R.string.error_checkinternet, Toast.LENGTH_SHORT).show();
        }
    }

}
