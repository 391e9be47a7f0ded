package com.evberen.ott.ui.fragment.player.exoplayer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Used to manage view interactions with playback controls.
 */
public class PlaybackControlsRowView extends LinearLayout {

    /**
     * Interface definition for a callback to be invoked when a {@link
     * KeyEvent} is not handled.
     */
    public interface UnhandledKeyListener {

        /**
         * Called when an unhandled key is detected.
         *
         * @param event The unhandled key event.
         * @return Whether the key was handled.
         */
        boolean onUnhandledKey(KeyEvent event);
    }

    public UnhandledKeyListener unhandledKeyListener;

    public PlaybackControlsRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children see the key first; the listener is only asked about keys they left unhandled, and
     * with no listener the key counts as unhandled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return unhandledKeyListener != null && unhandledKeyListener.onUnhandledKey(event);
    }

    /**
     * Returns the {@link UnhandledKeyListener} that will be notified when an unhandled key is
     * detected, or {@code null} if no listener has been set.
     */
    public UnhandledKeyListener getOnUnhandledKeyListener() {
        return unhandledKeyListener;
    }

    /**
     * Focus entering the row goes back to the descendant that already holds focus; the default
     * search runs only when there is none or it refuses focus.
     */
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View focused = findFocus();
        if (focused != null && focused.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * Sets the {@link UnhandledKeyListener} that will be notified when an unhandled key is detected.
     */
    public void setOnUnhandledKeyListener(UnhandledKeyListener unhandledKeyListener) {
        this.unhandledKeyListener = unhandledKeyListener;
    }
}
