package com.evberen.ott.screens.listeners;

/** The browse screen of the main activity (the home/section rows), which can load its rows again. */
public interface BrowseScreen {
    void refreshSections();
}
