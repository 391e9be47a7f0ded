/*
 * When a popup is dismissed, acts on two one-shot preference flags and clears each after use. A
 * pending record start shows the row's in-progress recording state and updates the current
 * player's seek mode. A pending pause turns start-over mode off.
 */
package com.evberen.ott.playback.controls;

import android.widget.Button;

import com.evberen.ott.player.callback.Tag;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.PrefsHelper;

public class RecordDismissListener implements PopupListener {
    public final PlaybackControlsFragment.PlayerDialogHost host;

    public RecordDismissListener(PlaybackControlsFragment.PlayerDialogHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        PrefsHelper preferences = PrefsHelper.getInstance(host.fragment.activity);
        if (Boolean.valueOf(preferences.preferences.getBoolean("pref_key_player_start_record", false))) {
            // commit writes synchronously, so the flag is already off before the row and player
            // are updated, and a later dismissal will not repeat this.
            preferences.preferencesEditor.putBoolean("pref_key_player_start_record", false).commit();

            PlaybackControlsRow playbackRow = host.fragment.controlsRow;
            if (playbackRow != null) {
                // Sets REC_PROGRESS with showStatus false.
                playbackRow.showRecordingStatus(false, "REC_PROGRESS");
            }

            Tag currentPlayer = host.fragment.currentPlayer;
            if (currentPlayer != null) {
                ((PlayerFragment) currentPlayer).updateContentSeekMode();
            }
        }

        if (Boolean.valueOf(preferences.preferences.getBoolean("pref_key_player_need_pause", false))) {
            host.fragment.setStartOverMode(false);
            preferences.preferencesEditor.putBoolean("pref_key_player_need_pause", false).commit();
        }
    }

    @Override
    public void onButtonClick(Button button, Object tag) {
    }
}
