/*
 * Completes a remove-from-watchlist request started from a RatingClickListener, reaching the
 * dialog fragment, its progress bar and its activity through holder.dialogHolder. Success clears
 * isFavourite and restores the default watchlist icon, tinted unless the layout has focus. It then
 * shows any message, reselects a section and resets sectionIndex when the favorites grid is
 * showing, and refreshes the watch list. Both outcomes hide the progress bar and set the button
 * layout clickable, unless the fragment is detached.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tvapp.vesta.R;
import com.evberen.ott.details.GridFragment;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Error;

/**
 * callback for removing item from watchlist
 */
public class WatchlistRemoveCallback implements OttApi.ApiCallback {

    public final RatingClickListener holder;

    public WatchlistRemoveCallback(RatingClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Error error) {
        if (!holder.dialogHolder.owner.isAdded()) {
            return;
        }
        String message = null;
        if (error!=null) {
            // Error code -1000 shows the localized sign_in_watchlist text; other errors show their
            // message if present. A null error shows no toast.
            if(error.getCode() == -1000) {
                message = holder.dialogHolder.owner.activity.getResources().getString(R.string.sign_in_watchlist);
                AppNavigator.showToast(holder.dialogHolder.owner.activity, message, true);
            }else if (error.getMessage() != null) {
                message = error.getMessage();
                AppNavigator.showToast(holder.dialogHolder.owner.activity, message, true);
            }
        }

        if (holder.dialogHolder.progressBar != null) {
            holder.dialogHolder.progressBar.setVisibility(View.GONE);
        }
        holder.buttonLayout.setClickable(true);

    }

    @Override
    public void onSuccess(Object response) {
        if (!holder.dialogHolder.owner.isAdded()) {
            return;
        }
        // Cleared before the icon update, so the owner's flag reflects the removal even if a later
        // step throws.
        holder.dialogHolder.owner.isFavourite = false;
        // Set watchlist icon
        if (holder.buttonLayout.hasFocus()) {
            holder.iconView.setImageDrawable(holder.resources.getDrawable(R.drawable.ic_watchlist_icon_default));
            holder.iconView.setColorFilter(null);
        } else {
            // An unfocused layout tints the default icon dark_gray_2, while a focused one shows it
            // unfiltered.
            holder.iconView.setImageDrawable(holder.resources.getDrawable(R.drawable.ic_watchlist_icon_default));
            holder.iconView.setColorFilter(holder.resources.getColor(R.color.dark_gray_2));
        }

        if (holder.dialogHolder.progressBar != null) {
            holder.dialogHolder.progressBar.setVisibility(View.GONE);
        }

        // The response is cast to String; null or empty shows no toast.
        String message = (String) response;
        if (message != null && !message.isEmpty()) {
            AppNavigator.showToast(holder.dialogHolder.owner.activity, message, true);
        }

        // With the favorites grid showing, it selects section sectionIndex + 1 with 1 as the
        // second argument, the add callback passing 2 instead; for example, sectionIndex 2 selects
        // section 3.
        Fragment fragment = holder.dialogHolder.owner.activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        if(fragment instanceof GridFragment) {
            if (fragment.getTag().equalsIgnoreCase("favorites")) {
                ((MainActivity) holder.dialogHolder.owner.activity).selectSection((holder.dialogHolder.owner.sectionIndex + 1), 1);
                // Reset after use, so a later selection computed from this owner targets section 0
                // + 1 = 1.
                holder.dialogHolder.owner.sectionIndex = 0;
            }
        }
        ((MainActivity)holder.dialogHolder.owner.activity).refreshWatchList();
        // Set last, after the refresh, matching the failure path.
        holder.buttonLayout.setClickable(true);
    }
}
