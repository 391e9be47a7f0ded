/*
 * Forwards a cancel-button click to the static popup listener, if present, and cancels the
 * fragment's dialog when cancelOnClick is true.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Button;

public class CancelClickListener implements View.OnClickListener {
    private final BottomDialogFragment fragment;
    private final Button button;

    public CancelClickListener(BottomDialogFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if(BottomDialogFragment.popupListener != null) {
            BottomDialogFragment.popupListener.onButtonClick(button, null);
        }
        // cancel() runs any cancel listener on the dialog before dismissing it, unlike a bare
        // dismiss().
        if(fragment.cancelOnClick)
            fragment.dialog.cancel();
    }
}
