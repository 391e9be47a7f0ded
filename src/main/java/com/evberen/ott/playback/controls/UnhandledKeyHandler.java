/*
 * Passes each key the controls row view leaves unhandled to
 * PlaybackControlsPresenter.handleUnhandledKey for its holder, and always returns false whatever
 * that call returns.
 */
package com.evberen.ott.playback.controls;

import android.view.KeyEvent;

import com.evberen.ott.ui.fragment.player.exoplayer.PlaybackControlsRowView;

public final class UnhandledKeyHandler implements PlaybackControlsRowView.UnhandledKeyListener {

    public final PlaybackControlsViewHolder row;

    public UnhandledKeyHandler(PlaybackControlsViewHolder row) {
        this.row = row;
    }

    @Override
    public final boolean onUnhandledKey(KeyEvent event) {
        PlaybackControlsPresenter.handleUnhandledKey(this.row, event);
        return false;
    }
}
