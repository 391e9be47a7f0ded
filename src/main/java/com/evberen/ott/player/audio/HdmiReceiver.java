/*
 * Broadcast receiver that turns each intent into AudioCapabilities. When they differ from the last
 * value stored on the AudioCapabilitiesReceiver, it stores them and forwards them to the
 * AudioFocusManager.
 */
package com.evberen.ott.player.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class HdmiReceiver extends BroadcastReceiver {

    public final AudioCapabilitiesReceiver receiver;

    public HdmiReceiver(AudioCapabilitiesReceiver capabilitiesReceiver, AudioCapabilitiesBase capabilities) {
        super();

        this.receiver = capabilitiesReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast replayed at registration is skipped, so only changes that arrive
        // after registration are forwarded.
        if (isInitialStickyBroadcast()) {
            return;
        }

        AudioCapabilities capabilities = AudioCapabilities.getCapabilities(intent);
        // Equal capabilities are dropped, so repeated broadcasts with the same state do not
        // trigger a pause and restart.
        if (!capabilities.equals(receiver.capabilities)) {
            receiver.capabilities = capabilities;
            AudioFocusManager listener = receiver.listener;
            Log.i(listener.TAG, "onAudioCapabilitiesChanged callback");
            listener.applyCapabilities(capabilities);
        }
    }
}
