/*
 * Key listener that consumes only the key-down event of DPAD up, so that press stops at this view.
 * Key-up events and all other keys, including left, return false. The constructor ignores its
 * argument.
 */
package com.evberen.ott.details;

import android.view.KeyEvent;
import android.view.View;

public class KeyUpListener implements View.OnKeyListener {

    public KeyUpListener(DetailsFragment detailsFragment) {
        // DetailsFragment context
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {


        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                break;

        }

        return false;
    }
}
