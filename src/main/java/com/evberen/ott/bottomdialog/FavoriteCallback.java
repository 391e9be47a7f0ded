/*
 * Handles the result of removing an item from favourites. On failure it toasts either the sign-in
 * string, for error code -1000, or the server's message, then hides the progress bar. On success
 * it clears the favourite flag, relabels the button, toasts any returned message, reselects the
 * favourites section if that tab is showing, and refreshes the watch list. Both paths do nothing
 * once the fragment is no longer added.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tvapp.vesta.R;
import com.evberen.ott.details.GridFragment;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.ui.activity.MainActivity;

public class FavoriteCallback implements OttApi.ApiCallback {
    private final BottomDialogFragment fragment;
    private final ProgressBar progressBar;
    private final AppCompatButton button;

    public FavoriteCallback(BottomDialogFragment fragment, ProgressBar progressBar, AppCompatButton button) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The reply can arrive after the fragment has left its activity; this check skips all UI
        // work in that case.
        if(fragment.isAdded()){
            if (error != null) {
                // The code is null-checked before it is compared with -1000, so an error without a
                // code falls through to the message branch.
                if (error.getCode() != null && error.getCode() == -1000) {
                    AppNavigator.showToast(fragment.activity, fragment.activity.getResources().getString(R.string.sign_in_watchlist), true);
                } else {
                    if (error.getMessage() != null) {
                        AppNavigator.showToast(fragment.activity, error.getMessage(), true);
                    }
                }
            }

            // The progress bar is hidden even when the error is null and no toast was shown.
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object responseObj) {
        if(fragment.isAdded()){
            // The item is now out of favourites, so the flag is cleared and the button below is
            // relabelled to offer adding it back.
            fragment.isFavourite = false;
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);

            // set the button text
            button.setText("Add to favourite");
            String message = (String) responseObj;
            // A null or empty success message shows no toast, but the rest of the refresh still
            // runs.
            if (message != null && !message.isEmpty()) {
                AppNavigator.showToast(fragment.activity, message, true);
            }

            //refresh tab favorites if opened
            Fragment mFragment = fragment.activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
            // If Favorite is selected on main nav
            if (mFragment instanceof GridFragment && mFragment.getTag() != null && mFragment.getTag().equalsIgnoreCase("favorites")) {
                ((MainActivity) fragment.activity).selectSection(fragment.sectionIndex + 1, 1);
                // The favourites section is selected as sectionIndex + 1, so an index of 2 selects
                // section 3; the index is then reset to 0.
                fragment.sectionIndex = 0;
            }
            ((MainActivity) fragment.activity).refreshWatchList();

        }
    }
}
