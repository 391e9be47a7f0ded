/*
 * Runnable posted one second after a banner click; it clears the adapter's clickLocked flag so the
 * banners accept clicks again.
 */
package com.evberen.ott.home.carousel;

public class ClickGuardReset implements Runnable {
    public final BannerClickListener clickListener;

    public ClickGuardReset(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.adapter.clickLocked = false;
    }

}
