package com.evberen.ott.playback.controls;

import com.google.android.exoplayer2.PlaybackException;

import g.h.a.c.o5.m_2;

/**
 * Error handler type for playback exceptions; it declares no members of its own.
 */
public class PlaybackErrorHandler implements m_2<PlaybackException> {
}
