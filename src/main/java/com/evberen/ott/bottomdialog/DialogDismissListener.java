/*
 * Closes the fragment's dialog, reached through the rating-form holder, when the view is clicked;
 * a null dialog is left alone.
 */
package com.evberen.ott.bottomdialog;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    private final RatingFormCallback holder;

    public DialogDismissListener(RatingFormCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = holder.fragment.dialog;
        if (dialog != null)
            dialog.dismiss();
    }
}
