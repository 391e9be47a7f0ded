/*
 * Shared, stateless focus-search hook that passes each focus move to
 * SearchFragment.findSearchView.
 */
package com.evberen.ott.details;

import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

public final class BrowseFocusListener implements BrowseFrameLayout.OnFocusSearchListener {
    public static final BrowseFocusListener INSTANCE = new BrowseFocusListener();

    private BrowseFocusListener() {
    }

    @Override
    public final View onFocusSearch(View view, int direction) {
        SearchFragment.findSearchView(view, direction);
        // Returning null makes BrowseFrameLayout fall back to its default focus search.
        return null;
    }
}
