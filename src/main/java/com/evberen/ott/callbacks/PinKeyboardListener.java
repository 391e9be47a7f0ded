/*
 * Key listener for the player's PIN keyboard that edits pinField directly. Keys are ignored while
 * the PIN progress bar is visible and the PIN dialog is showing. Otherwise code -5 removes the
 * last character and any other key appends its label.
 */
package com.evberen.ott.callbacks;

import android.inputmethodservice.Keyboard;
import android.view.View;

import com.evberen.ott.ui.activity.PlayerActivity;

import app.keyboard.grid.KeyboardSettings;

public class PinKeyboardListener implements KeyboardSettings.KeyPressListener {
    public final PlayerActivity activity;

    public PinKeyboardListener(PlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onKey(Keyboard.Key key) {
        if (activity.pinProgressBar != null && activity.pinProgressBar.getVisibility() == View.VISIBLE && activity.pinDialog != null && activity.pinDialog.isShowing()) {
        } else {
            // -5 is the keyboard's delete key
            if (key.codes[0] == -5) {
                String text = activity.pinField.getText().toString();
                // An empty field stays empty instead of throwing on substring.
                if (text.length() > 0) {
                    activity.pinField.setText(text.substring(0, text.length() - 1));
                }
            } else {
                activity.pinField.setText(activity.pinField.getText().toString() + key.label);
            }
        }
    }
}
