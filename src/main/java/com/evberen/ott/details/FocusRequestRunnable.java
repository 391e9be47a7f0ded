/*
 * Stateless shared runnable that gives focus to the results grid held statically in
 * SearchFragment.
 */
package com.evberen.ott.details;

public final class FocusRequestRunnable implements Runnable {
    public static final FocusRequestRunnable INSTANCE = new FocusRequestRunnable();

    @Override
    public final void run() {
        SearchFragment.resultsGrid.requestFocus();
    }

    private FocusRequestRunnable() {
    }
}
