package com.evberen.ott.player.audio;

/**
 * Marker type for playback callbacks; AudioFocusManager expects a PlayerAudioFocusCallback
 * instance.
 */
public interface AudioFocusCallback {
}
