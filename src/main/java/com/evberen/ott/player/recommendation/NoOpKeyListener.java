/*
 * Key listener that handles nothing: returning false passes each key event to default handling.
 */
package com.evberen.ott.player.recommendation;

import android.view.KeyEvent;
import android.view.View;

public class NoOpKeyListener implements View.OnKeyListener {

    public NoOpKeyListener(MenuFragment.MenuAdapter adapter) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }


}
