/*
 * Handles the reply to a remove-from-favourites request on the details screen. On success, if the
 * fragment is added, it shows a toast, retags and restyles the button for the add action and
 * clears favouriteBusy. It also sets a shared preference that asks for the grid data to be
 * reloaded. On failure it hides progress, clears the busy flag and shows the error message.
 */
package com.evberen.ott.details;

import android.view.View;
import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;

@SuppressWarnings("rawtypes")
public class RemoveFavouriteCallback implements UserManager.UserCallback {

    public final DetailsFragment.ButtonHolder holder;
    public final View view;

    public RemoveFavouriteCallback(DetailsFragment.ButtonHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onSuccess(Object response) {
        String message = (String) response;
        if (holder.owner.isAdded()) {
            // show removeFromFavourites toast
            DetailsFragment.showToast(holder.owner, holder.owner.getResources().getString(R.string.removed_from_favourites));
            Button button = (Button) view;
            // The tag now holds the add-to-favourites action string, and the button is styled as
            // not in the list.
            button.setTag(holder.owner.getString(R.string.action_add_to_favorites));
            holder.owner.styleWatchlistButton(button, false);
            holder.owner.favouriteBusy = false;
            // commit() writes synchronously, so the reload flag is stored before this method
            // returns.
            PrefsHelper.getInstance(holder.owner.activity).preferencesEditor.putBoolean("pref_key_reload_grid_data",true).commit();
        }
        // Runs outside the isAdded check, so progress is hidden even after the fragment is
        // detached.
        holder.owner.setProgressVisible(false);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (holder.owner.isAdded()) {
            holder.owner.setProgressVisible(false);
            holder.owner.favouriteBusy = false;
            DetailsFragment.showToast(holder.owner, error.getMessage());
        }
    }
}
