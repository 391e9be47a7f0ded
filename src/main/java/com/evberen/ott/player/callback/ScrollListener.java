/*
 * Callback that receives horizontal and vertical scroll deltas in one method.
 */
package com.evberen.ott.player.callback;

public interface ScrollListener {

    void onScrolled(int dx, int dy);
}
