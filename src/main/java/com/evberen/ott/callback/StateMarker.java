package com.evberen.ott.callback;

/**
 * Told when the system closes its dialogs because the user pressed the recent-apps or the home
 * key; a listener overrides what it reacts to.
 */
public interface StateMarker {
    default void onRecentAppsPressed() {
    }

    default void onHomePressed() {
    }
}
