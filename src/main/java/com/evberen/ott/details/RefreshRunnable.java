/*
 * Calls showPartnerCoach on the given SectionFragment when run.
 */
package com.evberen.ott.details;

public class RefreshRunnable implements Runnable {

    public final SectionFragment fragment;

    public RefreshRunnable(SectionFragment z) {
        fragment = z;
    }

    @Override
    public void run() {
        fragment.showPartnerCoach();
    }
}
