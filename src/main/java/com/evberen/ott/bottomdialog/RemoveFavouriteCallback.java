/*
 * Handles the result of a favourite request for the dialog's favourite button. On failure it shows
 * a toast and hides the progress bar. On success it sets the owner's isFavourite flag, relabels
 * the button "Remove Favourite" and shows any server message. It then reselects the section if the
 * favorites grid is showing and refreshes the watch list through MainActivity. Both paths return
 * early once the fragment is detached.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tvapp.vesta.R;
import com.evberen.ott.details.GridFragment;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Error;

/**
 * callback for adding item to favourites
 */
public class RemoveFavouriteCallback implements OttApi.ApiCallback {

    public final AppCompatButton favouriteButton;
    public final BottomDialogFragment owner;
    public final ProgressBar progressBar;

    public RemoveFavouriteCallback(BottomDialogFragment owner, ProgressBar progressBar, AppCompatButton favouriteButton) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.favouriteButton = favouriteButton;
    }

    @Override
    public void onFailure(Error error) {
        if (!owner.isAdded()) {
            return;
        }
        String message = null;
        if (error!=null) {
            // Error code -1000 shows the localized sign_in_watchlist text instead of the server
            // message. Otherwise the message is shown only when present, and a null error shows no
            // toast.
            if(error.getCode() != null && error.getCode() == -1000) {
                message = owner.activity.getResources().getString(R.string.sign_in_watchlist);
                AppNavigator.showToast(owner.activity, message, true);
            }else if (error.getMessage() != null) {
                message = error.getMessage();
                AppNavigator.showToast(owner.activity, message, true);
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (!owner.isAdded()) {
            return;
        }
        owner.isFavourite = true;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        favouriteButton.setText("Remove Favourite");

        // The success response is cast to String; a null or empty message shows no toast.
        String message = (String) response;
        if (message != null && !message.isEmpty()){
            AppNavigator.showToast(owner.activity, message, true);
        }

        // Reselection needs the main browse fragment to be a GridFragment tagged "favorites"
        // (case-insensitive). It then selects section sectionIndex + 1 with 2 as the second
        // argument; for example, sectionIndex 3 selects section 4.
        Fragment fragment = owner.activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        if(fragment instanceof GridFragment) {
            if (fragment.getTag() != null) {
                if (fragment.getTag().equalsIgnoreCase("favorites")) {
                    ((MainActivity) owner.activity).selectSection((owner.sectionIndex + 1), 2);
                }
            }
        }


        ((MainActivity)owner.activity).refreshWatchList();
    }
}
