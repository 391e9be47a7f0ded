/*
 * Handles the reply to an add-to-favourites request from the details screen. On success, if the
 * fragment is still added, it shows a toast and retags and restyles the button for the remove
 * action. It also clears favouriteBusy.
 */
package com.evberen.ott.details;

import android.view.View;
import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;

@SuppressWarnings("rawtypes")
public class AddFavouriteCallback implements UserManager.UserCallback {

    public final DetailsFragment.ButtonHolder holder;
    public final View view;

    public AddFavouriteCallback(DetailsFragment.ButtonHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }


    @Override
    public void onSuccess(Object response) {
        String message = (String) response;
        if (holder.owner.isAdded()) {
            DetailsFragment.showToast(holder.owner, holder.owner.getResources().getString(R.string.add_to_favourites));
            Button button = (Button) view;
            // The tag now holds the remove-from-favourites action string, and the button is styled
            // as being in the list.
            button.setTag(holder.owner.getString(R.string.action_remove_to_favorites));
            holder.owner.styleWatchlistButton(button, true);
            holder.owner.favouriteBusy = false;
        }
        // Runs outside the isAdded check, so the progress indicator is hidden even for a detached
        // fragment.
        holder.owner.setProgressVisible(false);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // On failure, progress, the busy flag and the toast are all skipped when the fragment is
        // detached.
        if (holder.owner.isAdded()) {
            holder.owner.setProgressVisible(false);
            holder.owner.favouriteBusy = false;
            DetailsFragment.showToast(holder.owner, error.getMessage());
        }
    }
}
