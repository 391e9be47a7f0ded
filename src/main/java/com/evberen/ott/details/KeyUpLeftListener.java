/*
 * Key listener that consumes the key-down events of DPAD up and DPAD left, so a view using it
 * keeps those presses. Key-up events and all other keys return false. The constructor ignores the
 * fragment it is given.
 */
package com.evberen.ott.details;

import android.view.KeyEvent;
import android.view.View;

public class KeyUpLeftListener implements View.OnKeyListener {

    public KeyUpLeftListener(DetailsFragment detailsFragment) {
        // DetailsFragment context
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {


        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Only ACTION_DOWN is consumed; the matching ACTION_UP breaks out and returns
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                break;

        }

        return false;
    }
}
