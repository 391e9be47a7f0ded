/*
 * Contract for a component that reports its selected index and item count, handles key down and up
 * events, and can be reset.
 */
package com.evberen.ott.player.callback;

import android.view.KeyEvent;

public interface KeyNavigable {
    int getSelectedIndex();

    int getItemCount2();

    boolean onKeyDown2(int keyCode, KeyEvent event);

    boolean onKeyUp2(int keyCode, KeyEvent event);

    void reset();
}
