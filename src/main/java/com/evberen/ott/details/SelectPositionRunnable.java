/*
 * Selects the fragment's stored index in the search fragment's static results grid and gives the
 * grid focus, for posting as a Runnable.
 */
package com.evberen.ott.details;

public class SelectPositionRunnable implements Runnable {
    public final SearchFragment.BrowseHolder holder;

    public SelectPositionRunnable(SearchFragment.BrowseHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SearchFragment.resultsGrid.setSelectedPosition(holder.fragment.selectedIndex);
        SearchFragment.resultsGrid.requestFocus();
    }
}
