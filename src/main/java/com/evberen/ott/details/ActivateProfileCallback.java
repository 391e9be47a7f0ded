/*
 * Handles the result of a profile activation request for a ProfileSelectionFragment. On failure it
 * hides the fragment's progress bar and shows the error text. On success it closes the PIN dialog
 * and asks the fragment to reload user info.
 */
package com.evberen.ott.details;

import android.util.Log;
import android.view.View;

import com.evberen.ottsdk.managers.User.UserManager;

public class ActivateProfileCallback implements UserManager.UserCallback {

    public final ProfileSelectionFragment owner;

    public ActivateProfileCallback(ProfileSelectionFragment m) {
        owner = m;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        Log.d("DEBUG", "activate profile error : " + error.getMessage());
        // The views are null-checked, so a failure that arrives when they are absent is only
        // logged.
        if (owner.progressBar2 != null)
            owner.progressBar2.setVisibility(View.GONE);
        if (owner.errorView != null) {
            owner.errorView.setText(error.getMessage());
            owner.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so a result of any other type throws ClassCastException.
        String successMessage = (String) result;
        Log.d("DEBUG", "activate profile success : " + successMessage);
        if (owner.pinDialog != null)
            owner.pinDialog.dismiss();
        owner.getUserInfo();
    }
}
