/*
 * Tracks active, hasAudioFocus, sinkConnected and ducking, and reacts to focus changes from
 * AudioManager and to capability changes pushed by HdmiReceiver. Playback becomes active only
 * while focus is held and the sink is connected. Resuming calls setPlayWhenReady(true) on the
 * player reached through a DialogCallbackAdapter callback. Where a branch would need the callback
 * and it is null, a NullPointerException is thrown.
 */
package com.evberen.ott.player.audio;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.evberen.ott.playback.controls.DialogCallbackAdapter;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public final String TAG = AudioFocusManager.class.getSimpleName();

    public boolean showToasts = false;
    public boolean verbose = false;

    public final Context context;
    public AudioManager audioManager;

    public AudioCapabilitiesReceiver receiver;

    public boolean ducking = false;
    public boolean active = false;
    public boolean sinkConnected = true;
    public boolean hasAudioFocus = false;

    public AudioCapabilities audioCapabilities;
    public AudioFocusCallback playbackCallback;

    public AudioFocusManager(Context context) {
        this.context = context;
    }

    /**
     * capabilities must be non-null. A connected sink with unchanged capabilities just resumes.
     * Changed capabilities are stored, then pausePlayback clears active and maybeStartPlayback
     * sets it again if focus is held, so active goes true, false, true.
     */
    public final void applyCapabilities(AudioCapabilities capabilities) {

        if (!capabilities.connected) {
            Log.i(TAG, "SINK (HDMI) DISCONNECTED");

            // update internal
            sinkConnected = false;

            // only a missing callback is reported here
            if (active && playbackCallback == null) {
                throw new NullPointerException();
            }
        } else {
            sinkConnected = true;

            if (capabilities.equals(audioCapabilities)) {
                maybeResumePlayer();
            } else {
                audioCapabilities = capabilities;

                logMessage("Audio Capabilities changed! " + audioCapabilities);

                this.pausePlayback(false);
                this.maybeStartPlayback();
            }
        }
    }

    /**
     * Only the move from inactive to active is handled; calls while already active do nothing.
     */
    public final void maybeStartPlayback() {
        if (!active && hasAudioFocus && sinkConnected) {
            active = true;
            if (playbackCallback == null) {
                throw new NullPointerException();
            }
        }
    }

    /**
     * Resuming requires all three flags and casts the callback to DialogCallbackAdapter; any
     * other implementation throws ClassCastException.
     */
    public final void maybeResumePlayer() {
        // make call out to resume player
        if (active && hasAudioFocus && sinkConnected) {
            ExoPlayer player = ((DialogCallbackAdapter) playbackCallback).fragment.player;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * The abandoned argument is not read; both focus loss and capability changes only clear active
     * here.
     */
    public final void pausePlayback(boolean abandoned) {

        if (!active) {
            return;
        }

        active = false;

        if (playbackCallback == null) {
            throw new NullPointerException();
        }
    }

    public final void logMessage(String message) {
        Log.i(TAG, message);
        // A toast appears only when showToasts is set; the log line is always written.
        if (showToasts) Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch(focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                logMessage("AUDIOFOCUS_LOSS");
                hasAudioFocus = false;
                this.pausePlayback(true);
                break;

            // Transient loss clears focus but keeps active, so the next GAIN skips
            // maybeStartPlayback and maybeResumePlayer resumes at once.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                logMessage("AUDIOFOCUS_LOSS_TRANSIENT");
                hasAudioFocus = false;
                if (active && playbackCallback == null) {
                    throw new NullPointerException();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                logMessage("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                hasAudioFocus = false;
                // Ducking is set once per transient loss while active; repeated duck events change
                // nothing.
                if (active && !ducking) {
                    if (playbackCallback == null) {
                        throw new NullPointerException();
                    }
                    ducking = true;
                }
                break;

            // After a full LOSS, GAIN sets focus, maybeStartPlayback sets active if the sink is
            // connected, ducking is cleared, and the player resumes. Focus codes not listed are
            // ignored.
            case AudioManager.AUDIOFOCUS_GAIN:
                logMessage("AUDIOFOCUS_GAIN");
                hasAudioFocus = true;

                this.maybeStartPlayback();

                if (active && ducking) {
                    if (playbackCallback == null) {
                        throw new NullPointerException();
                    }
                    ducking = false;
                }

                this.maybeResumePlayer();

                break;
        }
    }
}
