/*
 * Closes the PIN dialog and hides its progress bar, unless an activation request is in progress.
 */
package com.evberen.ott.details;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    public final ProfileSelectionFragment owner;

    public DismissDialogClickListener(ProfileSelectionFragment m){
        owner = m;
    }

    @Override
    public void onClick(View v) {
        // While the progress bar is visible and the dialog is showing, a request is pending and
        // the click is ignored, so the dialog stays open until the request finishes.
        if (owner.progressBar2 != null && owner.progressBar2.getVisibility() == View.VISIBLE &&
                owner.pinDialog != null && owner.pinDialog.isShowing())
            return;

        if (owner.progressBar2 != null)
            owner.progressBar2.setVisibility(View.GONE);
        if (owner.pinDialog != null)
            owner.pinDialog.dismiss();
    }
}
