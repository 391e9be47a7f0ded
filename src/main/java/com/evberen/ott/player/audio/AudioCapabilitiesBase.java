/*
 * Empty abstract base type; HdmiReceiver takes one but keeps nothing.
 */
package com.evberen.ott.player.audio;

public abstract class AudioCapabilitiesBase {
}
