package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Error;
import com.tvapp.vesta.R;

/**
 * Result of removing the dialog's content from the watchlist from its text button: the button turns
 * into "add", the main screen's watchlist is refreshed; -1000 asks the user to sign in.
 */
public class RemoveWatchlistCallback implements OttApi.ApiCallback {
    public final BottomDialogFragment fragment;
    public final ProgressBar progressBar;
    public final AppCompatButton button;

    public RemoveWatchlistCallback(BottomDialogFragment fragment, ProgressBar progressBar, AppCompatButton button) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    public void onSuccess(Object response) {
        if (!fragment.isAdded()) return;
        fragment.isFavourite = false;
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        button.setText(fragment.getString(R.string.action_add_to_favorites));
        String message = (String) response;
        if (message != null && !message.isEmpty()) {
            AppNavigator.showToast(fragment.activity, message, true);
        }
        if (fragment.activity instanceof MainActivity) {
            ((MainActivity) fragment.activity).refreshWatchList();
        }
    }

    @Override
    public void onFailure(Error error) {
        if (!fragment.isAdded()) return;
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (error != null && error.getCode() == -1000) {
            AppNavigator.showToast(fragment.activity, fragment.getString(R.string.sign_in_watchlist), true);
        } else if (error != null && error.getMessage() != null) {
            AppNavigator.showToast(fragment.activity, error.getMessage(), true);
        }
    }
}
