/*
 * Handles the buttons of a player popup that offers two actions, view active screens and close, by
 * matching the button tag against localized strings. Both actions set dismissRequested first.
 * Viewing opens the ads fragment with the stream poll key, and closing calls the host activity's
 * back navigation.
 */
package com.evberen.ott.playback.controls;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.PopupListener;

public class ActiveScreensHandler implements PopupListener {
    public final PlayerFragment.DialogOwner owner;

    public ActiveScreensHandler(PlayerFragment.DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onButtonClick(Button button, Object dialog) {
        // A null tag throws here, and an unmatched tag is ignored.
        if (button.getTag().equals(owner.fragment.getString(R.string.view_active_screens))) {
            owner.fragment.dismissRequested = true;
            PlayerFragment.showAdsFragment(owner.fragment, owner.fragment.streamPollKey);
        } else if (button.getTag().equals(owner.fragment.getString(R.string.close_screen))) {
            owner.fragment.dismissRequested = true;
            owner.fragment.hostActivity.onBackPressed();
        }
    }
}
