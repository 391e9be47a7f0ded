/*
 * On click, seeks playback forward to the fragment's saved seekPosition, hiding skip-intro and
 * marking the seek pending first; nothing happens when no position (zero) is saved or playback is
 * already at or past it.
 */
package com.evberen.ott.playback.controls;

import android.view.View;

public class ResumeButtonClickListener implements View.OnClickListener {

    public final PlayerFragment fragment;

    public ResumeButtonClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.seekPosition != 0 && fragment.seekPosition > fragment.player.getContentPosition()){
            this.fragment.skipIntroButton.setVisibility(View.GONE);
            this.fragment.seekPending = true;
            fragment.seekTo(fragment.seekPosition);
        }
    }
}
