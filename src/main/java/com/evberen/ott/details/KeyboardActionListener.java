/*
 * Feeds presses on the on-screen keyboard into the PIN entry of ProfileSelectionFragment, either
 * deleting a digit or appending one.
 */
package com.evberen.ott.details;

import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.TextView;

import app.keyboard.grid.KeyboardSettings;

public class KeyboardActionListener implements KeyboardSettings.KeyPressListener {
    public final TextView keyLabelView;
    public final ProfileSelectionFragment owner;

    public KeyboardActionListener(ProfileSelectionFragment m, TextView view){
        owner = m;
        keyLabelView = view;
    }

    @Override
    public void onKey(Keyboard.Key key) {
        // Key presses are ignored while the progress bar and the PIN dialog are both showing.
        if (owner.progressBar2 != null && owner.progressBar2.getVisibility() == View.VISIBLE &&
                owner.pinDialog != null && owner.pinDialog.isShowing())
            return;
        // Only the key's first code is checked. The delete key removes a digit, and any other key
        // appends its label.
        if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
            owner.deletePinDigit();
        } else {
            owner.appendPinDigit(key.label);
        }
    }
}
