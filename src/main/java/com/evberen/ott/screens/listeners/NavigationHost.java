package com.evberen.ott.screens.listeners;

import android.view.KeyEvent;

/** A screen host that lets its screens hand a key back to the host's own key dispatch. */
public interface NavigationHost {
    boolean onKeyDispatch(int keyCode, KeyEvent event);
}
