/*
 * Empty marker interface; implementing it only gives a class this type.
 */
package com.evberen.ott.player.callback;

public interface Marker {
}
