/*
 * Adds the shown content to the watchlist or removes it, depending on the owning fragment's
 * isFavourite flag. Each click is first recorded with the analytics tracker. For a logged-in user
 * who has a user id, the progress bar is shown and OttApi is asked to add or remove the content;
 * the add or remove callback is given the fragment, the progress bar and the button. A user who is
 * not logged in only sees a sign-in toast.
 */
package com.evberen.ott.bottomdialog;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.User;

/**
 * Click listener for the watchlist add/remove toggle button. Tracks the
 * event; for a logged-in user it adds or removes the watchlist entry,
 * otherwise it shows a sign-in message.
 */
public class WatchlistToggleClickListener implements View.OnClickListener {

    public final BottomDialogFragment.ButtonState owner;
    public final String pageName;
    public final BottomTemplateInfo templateInfo;
    public final AppCompatButton button;

    public WatchlistToggleClickListener(BottomDialogFragment.ButtonState owner, String pageName,
                                  BottomTemplateInfo templateInfo, AppCompatButton button) {
        this.owner = owner;
        this.pageName = pageName;
        this.templateInfo = templateInfo;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        BottomDialogFragment fragment = owner.owner;
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(
                fragment.activity, owner.screenName, pageName, templateInfo, fragment.eventParams);
        User user = OttApi.getPreferences(fragment.activity).getLoggedUser();
        // A user object without an id is treated as signed out too.
        if (user != null && user.getUserId() != null) {
            ProgressBar progressBar = owner.progressBar;
            String contentId = owner.contentId;
            // The flag is captured before the request starts, so the toggle event reports the
            // state at click time: "false" when adding and "true" when removing.
            boolean inWatchlist = fragment.isFavourite;
            // The shared state may hold no progress bar; the request then runs with no spinner.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            Logger2.d("tester", "watchlist.." + fragment.isFavourite);
            if (!fragment.isFavourite) {
                FragmentActivity host = fragment.activity;
                OttApi.addFavourite(host, fragment.watchlistContent, host,
                        new AddWatchlistCallback(fragment, progressBar, button));
            } else {
                FragmentActivity host = fragment.activity;
                OttApi.removeFavourite(host, fragment.watchlistContent, host,
                        new RemoveWatchlistCallback(fragment, progressBar, button));
            }
            AnalyticsTracker.getInstance().trackWatchlistToggle(fragment.activity, contentId,
                    inWatchlist ? "true" : "false", templateInfo, fragment.eventParams);
        } else {
            Activity activity = owner.owner.activity;
            AppNavigator.showToast(activity, activity.getResources().getString(R.string.sign_in_watchlist), true);
        }
    }
}
