/*
 * Click handler for the watchlist toggle in the bottom dialog. With a network connection, it
 * disables further clicks on the button layout and shows the progress bar. Depending on the
 * fragment's current isFavourite flag, it then calls the remove or add favourite API with the
 * fragment's content path, passing a callback that holds this listener, and records the toggle in
 * analytics. Without a connection it only shows a toast.
 */
package com.evberen.ott.bottomdialog;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.utils.ValidatorUtils;

public class RatingClickListener implements View.OnClickListener {
    public final BottomTemplateInfo templateInfo;
    public final LinearLayout buttonLayout;
    public final BottomDialogFragment.ButtonState dialogHolder;
    public final AppCompatImageView iconView;
    public final Resources resources;

    public RatingClickListener(BottomDialogFragment.ButtonState buttonState, LinearLayout linearLayout, AppCompatImageView appCompatImageView, Resources resources, BottomTemplateInfo bottomTemplateInfo) {
        this.dialogHolder = buttonState;
        this.buttonLayout = linearLayout;
        this.iconView = appCompatImageView;
        this.resources = resources;
        this.templateInfo = bottomTemplateInfo;
    }

    @Override
    public void onClick(View view) {
        if (ValidatorUtils.hasInternet(this.dialogHolder.dialog.activity)) {
            // The layout is made unclickable before the request starts, so a second tap cannot
            // send another add or remove while this one is pending.
            this.buttonLayout.setClickable(false);
            ProgressBar progressBar = this.dialogHolder.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            BottomDialogFragment fragment = this.dialogHolder.dialog;
            if (fragment.isFavourite) {
                androidx.fragment.app.FragmentActivity activity = fragment.activity;
                OttApi.removeFavourite(activity, fragment.contentPath, activity, new WatchlistRemoveCallback(this));
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                BottomDialogFragment dialog = this.dialogHolder.dialog;
                // The analytics value is the state after the toggle: "false" when removing and
                // "true" when adding. It is sent right after the request starts, before its
                // outcome is known.
                analyticsTracker.trackWatchlistToggle(dialog.activity, this.dialogHolder.contentId, "false", this.templateInfo, dialog.analyticsData);
            } else {
                androidx.fragment.app.FragmentActivity activity = fragment.activity;
                OttApi.addFavourite(activity, fragment.contentPath, activity, new WatchlistAddCallback(this));
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                BottomDialogFragment dialog = this.dialogHolder.dialog;
                analyticsTracker.trackWatchlistToggle(dialog.activity, this.dialogHolder.contentId, "true", this.templateInfo, dialog.analyticsData);
            }
        } else {
            Activity activity = this.dialogHolder.dialog.activity;
            AppNavigator.showToast(activity, activity.getResources().getString(R.string.error_checkinternet), true);
        }
    }
}
