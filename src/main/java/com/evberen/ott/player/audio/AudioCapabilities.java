package com.evberen.ott.player.audio;

import android.content.Intent;
import android.media.AudioManager;

import java.util.Arrays;

/**
 * What the audio sink (HDMI) reports: whether it is plugged, the encodings it takes and its
 * channel count, read from an ACTION_HDMI_AUDIO_PLUG broadcast.
 */
public final class AudioCapabilities extends AudioCapabilitiesBase {

    public final boolean connected;
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public AudioCapabilities(boolean connected, int[] supportedEncodings, int maxChannelCount) {
        this.connected = connected;
        this.supportedEncodings = supportedEncodings == null ? new int[0] : supportedEncodings.clone();
        Arrays.sort(this.supportedEncodings);
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * A missing intent or plug state counts as disconnected.
     */
    public static AudioCapabilities getCapabilities(Intent intent) {
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return new AudioCapabilities(false, null, 0);
        }
        return new AudioCapabilities(true, intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities that = (AudioCapabilities) other;
        return connected == that.connected && maxChannelCount == that.maxChannelCount
                && Arrays.equals(supportedEncodings, that.supportedEncodings);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Boolean.hashCode(connected) + maxChannelCount) + Arrays.hashCode(supportedEncodings);
    }

    @Override
    public String toString() {
        return "AudioCapabilities[connected=" + connected + ", maxChannelCount=" + maxChannelCount
                + ", supportedEncodings=" + Arrays.toString(supportedEncodings) + "]";
    }
}
