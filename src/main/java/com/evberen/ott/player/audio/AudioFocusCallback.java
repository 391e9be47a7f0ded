package com.evberen.ott.player.audio;

/**
 * Marker type for playback callbacks; AudioFocusManager expects a DialogCallbackAdapter
 * instance.
 */
public interface AudioFocusCallback {
}
