package com.evberen.ott.playback.controls;

import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import com.evberen.ott.util.Logger2;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * Moves focus from the track grid to the apply button when DPAD_DOWN is pressed at the last
 * track.
 */
public class GridKeyListener implements View.OnKeyListener {

    public final int kind;
    public final TrackGroup trackGroup;
    public final TrackSelectionDialog owner;
    public GridKeyListener(TrackSelectionDialog owner, int kind, TrackGroup trackGroup) {
        this.owner = owner;
        this.kind = kind;
        this.trackGroup = trackGroup;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean shouldFocusButtons = false;
        Logger2.b("dana","key code.."+event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
             @SuppressWarnings("unchecked")
            Pair<Integer, Integer> trackGroupCoord = (Pair<Integer, Integer>) v.getTag();
            int groupIndex = trackGroupCoord.first;
            int trackIndex = trackGroupCoord.second;
            // For kind 1, the jump happens on the first press at the last of owner.trackCount
            // tracks.
            if (kind == 1) {
                if (trackIndex == owner.trackCount - 1)
                    shouldFocusButtons = true;
            } else {
                // First press on the last track only arms the jump to the buttons
                if (trackGroup !=null && trackIndex == trackGroup.length - 1 && !owner.autoSelectPending) {
                    owner.autoSelectPending = true;
                    return true;
                }
                // The second key-code-20 press after arming jumps to the buttons and disarms.
                if (owner.autoSelectPending) {
                    shouldFocusButtons = true;
                    owner.autoSelectPending = false;
                }
            }
            if (shouldFocusButtons)
                owner.applyButton.requestFocus();
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            // DPAD_UP disarms, so going back up and then down again needs two presses once
            // more.
            owner.autoSelectPending = false;
        }
        // Returns true only when this listener consumed the key, so other presses keep their
        // default handling.
        return shouldFocusButtons;
    }
}
