package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Button;

/**
 * Skip button: tells the popup listener, then cancels the dialog only when cancelOnClick is set.
 */
public class SkipClickListener implements View.OnClickListener {
    private final BottomDialogFragment fragment;
    private final Button button;

    public SkipClickListener(BottomDialogFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if(BottomDialogFragment.popupListener != null) {
            // The null second argument separates a plain click from the "exit" dismissal.
            BottomDialogFragment.popupListener.onButtonClick(button, null);
        }
        if(fragment.cancelOnClick)
            fragment.dialog.cancel();
    }
}
