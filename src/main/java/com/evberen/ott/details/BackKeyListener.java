/*
 * Consumes every key event except Back, returning false for Back so the host's default back
 * handling still runs.
 */
package com.evberen.ott.details;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {
    public BackKeyListener(BaseScreenFragment baseScreenFragment) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK;
    }
}
