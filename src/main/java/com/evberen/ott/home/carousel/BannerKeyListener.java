/*
 * Keeps D-pad presses from moving focus past either end of the banner carousel: a right press on
 * the last banner and a left press on the first are consumed, and every other key is passed on.
 */
package com.evberen.ott.home.carousel;

import android.view.KeyEvent;
import android.view.View;

public class BannerKeyListener implements View.OnKeyListener {
    public final BannerPagerAdapter adapter;
    public final int position;

    public BannerKeyListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is checked, so key-up events always return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (position == adapter.banners.size() - 1) {
                    return true; // consume event
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (position == 0) {
                    return true;
                }
            }
        }
        return false; // propagate other keys
    }

}
