package com.evberen.ott.playback.controls;

import com.google.android.exoplayer2.PlaybackException;

import android.util.Pair;

import com.google.android.exoplayer2.util.ErrorMessageProvider;

/**
 * Gives the player view the text of a playback error: its message, or the error code's name when
 * it has none.
 */
public class PlaybackErrorHandler implements ErrorMessageProvider<PlaybackException> {

    @Override
    public Pair<Integer, String> getErrorMessage(PlaybackException error) {
        String message = error.getMessage();
        return Pair.create(error.errorCode, message != null && !message.isEmpty() ? message : error.getErrorCodeName());
    }
}
