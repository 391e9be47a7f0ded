/*
 * Consumes only d-pad down events, press and release alike, so downward navigation stops at the
 * view while every other key passes through.
 */
package com.evberen.ott.account;

import android.view.KeyEvent;
import android.view.View;

public class DownKeyListener implements View.OnKeyListener {
    public DownKeyListener(SettingsFragment settingsFragment) {}

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
    }
}
