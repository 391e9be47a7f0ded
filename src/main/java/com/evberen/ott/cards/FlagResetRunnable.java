package com.evberen.ott.cards;

/**
 * When run, it clears the presenter's clickInProgress flag on the given listener.
 */
public class FlagResetRunnable implements Runnable {
    public final BannerClickListener rowController;

    public FlagResetRunnable(BannerClickListener rowController) {
        this.rowController = rowController;
    }

    @Override
    public void run() {
        this.rowController.adapter.clickInProgress = false;
    }
}
