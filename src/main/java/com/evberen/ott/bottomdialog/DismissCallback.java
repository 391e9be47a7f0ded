/*
 * Dismisses the owning dialog fragment when an API call completes, on success or failure alike;
 * the response and the error are ignored.
 */
package com.evberen.ott.bottomdialog;

import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Error;

/**
 * callback to dismiss the dialog
 */
public class DismissCallback implements OttApi.ApiCallback {

    public final BottomDialogFragment owner;

    public DismissCallback(BottomDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Error error) {
        // Does nothing if the fragment is already detached.
        if (!owner.isAdded()) {
            return;
        }
        owner.dismiss();
    }

    @Override
    public void onSuccess(Object response) {
        if (!owner.isAdded()) {
            return;
        }
        owner.dismiss();
    }
}
