/*
 * Drives the playback controls held by a PlaybackControlsViewHolder. reset clears the time labels
 * and the seek bar, and updateVisibility picks the action buttons from the content kind, the live
 * flag and the next-episode flag. updateRecordingState swaps the record button's background by a
 * state string. updateVisibility also sets holder.presenter.hasTimeshift, which other code reads.
 */
package com.evberen.ott.playback.controls;

import android.view.View;

import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.PlayerUtils;
import com.evberen.ott.util.PrefsHelper;

public class PlayerControlsHelper {
    public final PlaybackControlsViewHolder holder;

    public PlayerControlsHelper(PlaybackControlsViewHolder holder) {
        this.holder = holder;
    }

    public void reset() {

        this.holder.totalTimeView.setText("");
        // When contentTypeCode is 1 the current-time label is hidden, yet "00:00" is still
        // written, so it is correct if later shown.
        if (PlayerUtils.contentTypeCode == 1)
            holder.currentTimeView.setVisibility(View.GONE);
        else
            holder.currentTimeView.setVisibility(View.VISIBLE);
        this.holder.currentTimeView.setText("00:00");
        // Position and duration are zeroed through the holder, and both seek bar progress values
        // are cleared, so no old position stays visible.
        this.holder.updatePosition(0L);
        this.holder.seekBar.setSecondaryProgress(0);
        this.holder.seekBar.setProgress(0);
        this.holder.updateDuration(0L);
    }

    public void updateVisibility(boolean hasTVContent, boolean isLive, boolean isNextVideo, String nextEpisodeTitle) {
        // Cleared first, so hasTimeshift ends true only for live TV content.
        holder.presenter.hasTimeshift = false;
        if (hasTVContent) {
            if (isLive) {
                holder.presenter.hasTimeshift = true;
                // On a TV that is not a tablet, start-over is hidden; elsewhere it shows unless
                // offline mode is on.
                if (!AppConfig.isTablet && AppConfig.isTv) {
                    holder.startOverButton.setVisibility(View.GONE);
                } else {
                    holder.startOverButton.setVisibility(AppConstants.isOfflineMode ? View.GONE : View.VISIBLE);
                }

                holder.goLiveButton.setVisibility(!AppConstants.isOfflineMode ? View.GONE : View.VISIBLE);
                String lastPlayedId = PrefsHelper.getInstance(holder.lastChannelButton.getContext()).preferences.getString("pref_key_last_channel", "");
                if (!lastPlayedId.isEmpty())
                    holder.lastChannelButton.setVisibility(View.GONE);
                else {
                    holder.lastChannelButton.setVisibility(View.GONE);
                }
                holder.nextEpisodeButton.setVisibility(View.GONE);
            } else {
                // For non-live TV content, start-over is always shown. e.g. isNextVideo=true with
                // title "Ep 2" shows start-over and a next-episode button reading "Ep 2", hides
                // go-live and last-channel, and leaves hasTimeshift false.
                if (isNextVideo) {
                    holder.startOverButton.setVisibility(View.VISIBLE);
                    holder.goLiveButton.setVisibility(View.GONE);
                    holder.lastChannelButton.setVisibility(View.GONE);

                    holder.nextEpisodeButton.setText(nextEpisodeTitle);
                    Logger2.log("tester", "isNextVideo" + isNextVideo);
                    holder.nextEpisodeButton.setVisibility(View.VISIBLE);
                } else {
                    holder.startOverButton.setVisibility(View.VISIBLE);
                    holder.goLiveButton.setVisibility(View.GONE);
                    holder.lastChannelButton.setVisibility(View.GONE);
                    holder.nextEpisodeButton.setVisibility(View.GONE);
                }
            }
        } else {
            // Without TV content, all four buttons are hidden.
            holder.startOverButton.setVisibility(View.GONE);
            holder.goLiveButton.setVisibility(View.GONE);
            holder.lastChannelButton.setVisibility(View.GONE);
            holder.nextEpisodeButton.setVisibility(View.GONE);
        }
    }

    //Update Recording State
    public void updateRecordingState(boolean focus, String recordingState) {
        // A null or empty state changes nothing. Matching ignores case, and an unknown state
        // changes neither the background nor focusability.
        if (recordingState != null && !recordingState.equalsIgnoreCase("")) {
            if (recordingState.equalsIgnoreCase("REC_ALREADY")) {
                this.holder.recButton.setBackground(this.holder.recordedBackground);
                this.holder.recButton.setFocusable(focus);
            } else if (recordingState.equalsIgnoreCase("REC_PROGRESS")) {
                this.holder.recButton.setBackground(this.holder.scheduledBackground);
                this.holder.recButton.setFocusable(focus);
            } else if (recordingState.equalsIgnoreCase("REC_NOT_SUPPORT")) {
                // This state keeps whatever background is already set and only updates
                // focusability.
                this.holder.recButton.setFocusable(focus);
            } else if (recordingState.equalsIgnoreCase("REC_EMPTY")) {
                this.holder.recButton.setBackground(this.holder.recordBackground);
                this.holder.recButton.setFocusable(focus);
            }
        }
    }
}
