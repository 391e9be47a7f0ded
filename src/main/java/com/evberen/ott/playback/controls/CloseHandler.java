/*
 * Popup listener with a single close action: when the tapped button's tag equals the close_screen
 * string, it marks the fragment for dismissal and sends the host activity back.
 */
package com.evberen.ott.playback.controls;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.PopupListener;

public class CloseHandler implements PopupListener {
    public final PlayerFragment.DialogOwner owner;

    public CloseHandler(PlayerFragment.DialogOwner owner){
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onButtonClick(Button button, Object dialog) {
        // Any other button tag is ignored, and a null tag throws NullPointerException.
        if (button.getTag().equals(owner.fragment.getString(R.string.close_screen))) {
            owner.fragment.dismissRequested = true;
            owner.fragment.hostActivity.onBackPressed();
        }
    }
}
