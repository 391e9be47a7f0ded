package com.evberen.ott.cards;


import android.view.KeyEvent;
import android.view.View;

/**
 * Tracks the banner position on D-pad left and right without consuming the key event.
 */
public class DpadKeyListener implements View.OnKeyListener {
    public final BannerPresenter owner;

    public DpadKeyListener(BannerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Move the tracked position right unless it is on the last banner
                int currentItem = this.owner.position;
                // On the last banner a right press leaves the position unchanged.
                if (currentItem == this.owner.banners.size()-1){
                    return false;
                }
                this.owner.position = currentItem + 1;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Move the tracked position left unless it is on the first banner
                int currentItem = this.owner.position;
                // On the first banner a left press leaves the position unchanged.
                if (currentItem==0){
                    return false;
                }
                this.owner.position  = (currentItem - 1);
            }
        }

        // Always returns false, so the view still handles focus movement itself.
        return false;
    }
}
