/*
 * Reports an "exit" click to the static popup listener only when both it and the button are set,
 * then dismisses the fragment.
 */
package com.evberen.ott.bottomdialog;

import android.widget.Button;

public class DismissRunnable implements Runnable {
    private final BottomDialogFragment fragment;
    private final Button button;

    public DismissRunnable(BottomDialogFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void run() {
        if(BottomDialogFragment.popupListener != null && button != null) {
            BottomDialogFragment.popupListener.onButtonClick(button, "exit");
        }
        try {
            // Allowing state loss lets this run after the activity has saved its state, when a
            // plain dismiss would throw.
            fragment.dismissAllowingStateLoss();
        } catch (Exception e) {

        }
    }
}
