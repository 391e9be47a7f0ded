/*
 * Key listener that consumes d-pad right, up and down on both key down and key up, so focus cannot
 * move in those directions; left and all other keys pass through unhandled.
 */
package com.evberen.ott.details;

import android.view.KeyEvent;
import android.view.View;

public class DpadKeyListener implements View.OnKeyListener {
    public DpadKeyListener(BaseScreenFragment baseScreenFragment) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        }
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        return false;
    }
}
