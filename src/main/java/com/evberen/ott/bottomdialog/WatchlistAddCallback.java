/*
 * Completes an add-to-watchlist request started from a RatingClickListener, reaching the dialog
 * fragment, its progress bar and its activity through holder.dialogHolder. Success sets
 * isFavourite, switches to the selected watchlist icon, shows any message, reselects the section
 * when the favorites grid is showing, and refreshes the watch list. Both outcomes hide the
 * progress bar and set the button layout clickable. If the fragment has been detached, both
 * outcomes return without touching anything.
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
 * callback for adding item to watchlist
 */
public class WatchlistAddCallback implements OttApi.ApiCallback {


    public final RatingClickListener holder;

    public WatchlistAddCallback(RatingClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Error error) {
        if (!holder.dialogHolder.owner.isAdded()) {
            return;
        }
        String message = null;
        if (error!=null) {
            // Error code -1000 shows the localized sign_in_watchlist text in place of the server
            // message. A null error shows no toast.
            if(error.getCode() != null && error.getCode() == -1000) {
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
        // Set clickable on failure too, so the button layout can be pressed again.
        holder.buttonLayout.setClickable(true);

    }

    @Override
    public void onSuccess(Object response) {
        if (!holder.dialogHolder.owner.isAdded()) {
            return;
        }
        holder.dialogHolder.owner.isFavourite = true;
        holder.iconView.setImageDrawable(holder.resources.getDrawable(R.drawable.watchlist_selected_icon));
        // Clearing the color filter shows the selected icon in its own colors.
        holder.iconView.setColorFilter(null);

        if (holder.dialogHolder.progressBar != null) {
            holder.dialogHolder.progressBar.setVisibility(View.GONE);
        }

        // The response is cast to String; a null or empty message shows no toast.
        String message = (String) response;
        if (message != null && !message.isEmpty()){
            AppNavigator.showToast(holder.dialogHolder.owner.activity, message, true);

        }

        Fragment fragment = holder.dialogHolder.owner.activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        if(fragment instanceof GridFragment) {
            // When the favorites grid is showing, it selects section sectionIndex + 1 with 2 as
            // the second argument; for example, sectionIndex 0 selects section 1.
            if (fragment.getTag().equalsIgnoreCase("favorites")) {
                ((MainActivity) holder.dialogHolder.owner.activity).selectSection((holder.dialogHolder.owner.sectionIndex + 1), 2);
            }
        }

        ((MainActivity)holder.dialogHolder.owner.activity).refreshWatchList();
        // Set last, after the icon, toast and watch-list refresh have run.
        holder.buttonLayout.setClickable(true);
    }
}
