package com.evberen.ott.player.audio;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.google.android.exoplayer2.util.Util;

/**
 * Holds the last known audio capabilities and the HDMI broadcast receiver for one
 * AudioFocusManager.
 */
public final class AudioCapabilitiesReceiver {

    public final Context context;
    public final AudioFocusManager listener;
    public final BroadcastReceiver hdmiReceiver;

    public AudioCapabilities capabilities;
    public boolean registered;

    /**
     * @param context The context.
     * @param listener The listener to notify when audio capabilities change.
     */
    public AudioCapabilitiesReceiver(Context context, AudioFocusManager listener) {
        // The context is required up front; the listener may be null here but HdmiReceiver
        // dereferences it.
        if (context == null) {
            throw new NullPointerException();
        }
        this.context = context;
        this.listener = listener;
        // The HDMI receiver is only created when Util.SDK_INT is at least 21; otherwise it stays null.
        hdmiReceiver =
                Util.SDK_INT >= 21 ? new HdmiReceiver(this, null) : null;
    }

}
