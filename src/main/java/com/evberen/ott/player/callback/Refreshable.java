/*
 * Single-method callback for something that can be told to refresh itself.
 */
package com.evberen.ott.player.callback;

public interface Refreshable {
    void refresh();
}
