package com.evberen.ott.screens.listeners;

import androidx.fragment.app.Fragment;

/** A screen host that tells whether a fragment is the screen it shows now (the top of its back stack). */
public interface ScreenStateProvider {
    boolean isTopFragment(Fragment fragment);
}
