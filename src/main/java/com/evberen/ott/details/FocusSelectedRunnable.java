/*
 * Restores the search fragment's remembered selection by setting the results grid to
 * selectedIndex, then requests focus so the selected item receives it.
 */
package com.evberen.ott.details;

public class FocusSelectedRunnable implements Runnable {
    
    public final SearchFragment fragment;

    public FocusSelectedRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void run() {
        this.fragment.resultsGrid.setSelectedPosition(this.fragment.selectedIndex);
        this.fragment.resultsGrid.requestFocus();
    }
}
