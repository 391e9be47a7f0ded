/*
 * Restores the search results grid's selection to the fragment's stored position and moves focus
 * onto the grid, for use as a posted Runnable.
 */
package com.evberen.ott.details;

public class FocusSelectRunnable implements Runnable {
    public final SearchFragment2.SearchHolder holder;

    public FocusSelectRunnable(SearchFragment2.SearchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SearchFragment2 f = holder.fragment;
        f.resultsGrid.setSelectedPosition(f.selectedPosition);
        holder.fragment.resultsGrid.requestFocus();
    }
}
