/*
 * Click handler that first reports its button to the shared static popup listener, when one is
 * registered, passing no value. It then cancels the fragment's underlying dialog.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.player.callback.PopupListener;

public class CancelClickListener2 implements View.OnClickListener {
    public final BottomDialogFragment dialog;
    public final AppCompatButton button;

    public CancelClickListener2(BottomDialogFragment bottomDialogFragment, AppCompatButton appCompatButton) {
        this.dialog = bottomDialogFragment;
        this.button = appCompatButton;
    }

    @Override
    public void onClick(View view) {
        PopupListener popupListener = BottomDialogFragment.popupListener;
        if (popupListener != null) {
            popupListener.onButtonClick(this.button, null);
        }
        // Cancelling happens whether or not a listener was notified.
        this.dialog.dialog.cancel();
    }
}
