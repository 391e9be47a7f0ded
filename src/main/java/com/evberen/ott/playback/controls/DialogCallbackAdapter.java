/*
 * Wraps a PlayerFragment as an AudioFocusCallback; it keeps the reference and declares no methods
 * of its own.
 */
package com.evberen.ott.playback.controls;

import com.evberen.ott.player.audio.AudioFocusCallback;

public class DialogCallbackAdapter implements AudioFocusCallback {
    public final PlayerFragment fragment;

    public DialogCallbackAdapter(PlayerFragment fragment){
        this.fragment = fragment;
    }

}
