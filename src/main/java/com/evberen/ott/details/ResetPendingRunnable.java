/*
 * Clears the pendingLoad flag of the outer SectionFragment, reached through the PendingLoadHandler
 * it was built with.
 */
package com.evberen.ott.details;

public class ResetPendingRunnable implements Runnable {
    public final SectionFragment.PendingLoadHandler owner;

    public ResetPendingRunnable(SectionFragment.PendingLoadHandler b) {
        owner = b;
    }

    @Override
    public void run() {
        owner.outer.pendingLoad = false;
    }
}
