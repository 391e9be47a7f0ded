/*
 * Runnable that, when run, reads the fragment's hasEpisodes flag into a local variable and does
 * nothing else.
 */
package com.evberen.ott.details;

public class DetailsRunnable implements Runnable {
    public final DetailsFragment fragment;

    public DetailsRunnable(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean hasEpisodes = fragment.hasEpisodes;
    }
}
