/*
 * Key listener for MainActivity that consumes a key-down event only if the activity treats its key
 * code as a number key; every other event returns false and passes on.
 */
package com.evberen.ott.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.evberen.ott.ui.activity.MainActivity;

public class MainKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public MainKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return activity.isNumberKey(event.getKeyCode());
        }
        return false;
    }
}
