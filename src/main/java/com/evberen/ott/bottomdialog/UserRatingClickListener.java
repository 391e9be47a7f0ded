/*
 * Click handler for the user-rating control. Offline, it shows a connection toast. Online, it logs
 * a user-rating analytics event, then shows a sign-in-to-rate toast if no user is signed in.
 * Otherwise it records the content name and path in the fragment's shared analytics and dialog
 * maps, and opens the rating dialog built from them while the activity is still alive.
 */
package com.evberen.ott.bottomdialog;

import android.app.Activity;
import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.utils.ValidatorUtils;

public class UserRatingClickListener implements View.OnClickListener {
    public final BottomDialogFragment.ButtonState holder;
    public final BottomTemplateInfo.TemplateInfo ratingInfo;
    public final BottomTemplateInfo templateInfo;

    public UserRatingClickListener(BottomDialogFragment.ButtonState buttonState, BottomTemplateInfo bottomTemplateInfo, BottomTemplateInfo.TemplateInfo templateInfo) {
        this.holder = buttonState;
        this.templateInfo = bottomTemplateInfo;
        this.ratingInfo = templateInfo;
    }

    @Override
    public void onClick(View view) {
        if (ValidatorUtils.hasInternet(this.holder.dialog.activity)) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            BottomDialogFragment bottomDialogFragment = this.holder.dialog;
            // The event is logged before the sign-in check, so taps by signed-out users are
            // counted too.
            analyticsTracker.trackBottomTemplateEvent(bottomDialogFragment.activity, this.holder.contentId, "User Rating", this.templateInfo, bottomDialogFragment.analyticsData);
            if (OttApi.getPreferences(this.holder.dialog.activity).getLoggedUser() == null) {
                Activity activity = this.holder.dialog.activity;
                AppNavigator.showToast(activity, activity.getResources().getString(R.string.signin_to_rate), true);
            } else {
                // These entries go into maps kept on the fragment, so they persist across clicks.
                // The dialog map is handed to createRatingDialog below, and the title key is
                // written to both maps.
                this.holder.dialog.analyticsData.put("controls", "User Rating");
                this.holder.dialog.analyticsData.put("dialog_key_message_title", this.ratingInfo.getName());
                this.holder.dialog.dialogData.put("dialog_key_message_title", this.ratingInfo.getName());
                BottomDialogFragment fragment = this.holder.dialog;
                fragment.dialogData.put(AppConstants.targetPathKey, fragment.contentPath);
                Activity activity = this.holder.dialog.activity;
                // The rating dialog is skipped when the activity is null or finishing, since there
                // is no live window to show it in.
                if (activity != null && !activity.isFinishing()) {
                    BottomDialogFragment current = this.holder.dialog;
                    current.createRatingDialog(current.dialogData, this.templateInfo, current.analyticsData).show();
                }
            }
        } else {
            Activity activity = this.holder.dialog.activity;
            AppNavigator.showToast(activity, activity.getResources().getString(R.string.error_checkinternet), true);
        }
    }
}
