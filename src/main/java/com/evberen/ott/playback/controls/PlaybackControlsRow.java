/*
 * Row model for the playback controls. It holds position, buffering, live and recording state, and
 * forwards each change to the view holder through listener. onBindRowViewHolder sets listener to
 * the holder's PlayerControlsHelper. Until then, the setters only store values and the status
 * calls do nothing.
 */
package com.evberen.ott.playback.controls;

import com.evberen.ott.util.Logger2;

import androidx.leanback.widget.Row;

public class PlaybackControlsRow extends Row {
    public PlayerControlsHelper listener;
    /**
     * The presenter and refreshPosition use positionMs as the total length; currentPositionMs is
     * the playback position.
     */
    public long positionMs, currentPositionMs, bufferedMs;
    public boolean isLive, isRecording;
    public String recordingStatus;
    public Object content;

    public PlaybackControlsRow(Object content) {
        super();
        this.content = content;
    }

    public int getCurrentPositionInt() {
        int value = (int) this.currentPositionMs;
        // The cast drops the high bits, so a value outside int range no longer equals the long,
        // and the call throws.
        if (value != this.currentPositionMs) {
            throw new ArithmeticException("Input overflows int.\n");
        }
        return value;
    }

    public int getPositionInt() {
        int value = (int) this.positionMs;
        if (value != this.positionMs) {
            throw new ArithmeticException("Input overflows int.\n");
        }
        return value;
    }

    public void setBufferedProgress(int p) {
        // Repeating the same value does no work. Example: 15000 buffered of a 60000 duration gives
        // 0.25 × Integer.MAX_VALUE, about 536870911, as the secondary progress.
        if (bufferedMs != p) {
            bufferedMs = p;
            if (null != this.listener) {
                PlaybackControlsViewHolder vh = this.listener.holder;
                double p2 = ((double) p / (double) vh.durationMs) * Integer.MAX_VALUE;
                vh.seekBar.setSecondaryProgress((int) p2);
            }
        }
    }

    public void setPosition(int p) {
        // Only a changed position is passed to the holder, which then redraws the time text and
        // seek bar.
        if (currentPositionMs != p) {
            currentPositionMs = p;
            if (null != this.listener) {
                this.listener.holder.updatePosition(p);
            }
        }
    }

    public void updateStatus(boolean show, boolean isLive1, boolean isRecording1, String recordingStatus1) {
        if (this.listener != null) {
            Logger2.debug("TAG", "alex..." + isRecording1);
            this.listener.updateVisibility(show, isLive1, isRecording1, recordingStatus1);
        }
    }

    public void showRecordingStatus(boolean showStatus, String recordingStatusValue) {
        if (this.listener != null) {
            this.listener.updateRecordingState(showStatus, recordingStatusValue);
        }
    }

    public void refreshPosition() {
        if (this.listener != null) {
            // Redraws the total time from positionMs, using the holder's current live or timed
            // mode.
            this.listener.holder.updateDuration(this.positionMs);
        }
    }
}
