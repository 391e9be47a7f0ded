package com.evberen.ott.views.callbacks;

/**
 * The host of the browse screens (the main screen): a screen whose content changed underneath it
 * asks the host to refresh what is showing.
 */
public interface ScreenListener {
    void refreshHomeIfVisible();
}
