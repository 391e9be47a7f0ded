/*
 * Key listener for MainActivity that consumes a key-down event only when the activity counts its
 * key code as a number key; key-up events and other keys pass through.
 */
package com.evberen.ott.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.evberen.ott.ui.activity.MainActivity;

public class MainBackKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public MainBackKeyListener(MainActivity activity) {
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
