/*
 * Swallows vertical d-pad presses: onKey returns true, meaning handled, for the up or down key
 * code on both press and release, so focus cannot move vertically from the view.
 */
package com.evberen.ott.account;

import android.view.KeyEvent;
import android.view.View;

public class DirectionalKeyListener implements View.OnKeyListener {
    public DirectionalKeyListener(SettingsFragment settingsFragment) {}

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
    }
}
