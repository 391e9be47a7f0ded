package com.evberen.ott.host;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The device's audio output: it plays the frames it was given at the track's sample rate, as a speaker does,
 * instead of taking them all at once (Robolectric's AudioTrack reports every written frame as played, so a clip
 * would end as soon as it is decoded). Registered in robolectric.properties.
 */
@Implements(AudioTrack.class)
public class RealtimeAudioTrack extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    /** Nanoseconds played before the last pause, and when playing last started (-1: not playing). */
    private long playedNs, startedNs = -1;

    @Override
    @Implementation
    protected void play() {
        super.play();
        if (startedNs < 0) startedNs = System.nanoTime();
    }

    @Implementation
    protected void native_pause() {
        if (startedNs >= 0) playedNs += System.nanoTime() - startedNs;
        startedNs = -1;
    }

    @Implementation
    protected void native_stop() {
        native_pause();
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        playedNs = 0;
        if (startedNs >= 0) startedNs = System.nanoTime();
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        long now = System.nanoTime(), ns = playedNs + (startedNs < 0 ? 0 : now - startedNs);
        long frames = ns / 1000 * track.getSampleRate() / 1_000_000, written = super.getPlaybackHeadPosition();
        if (frames <= written) return (int) frames;
        playedNs = written * 1_000_000 / track.getSampleRate() * 1000; // ran out of frames: the output waits for more
        if (startedNs >= 0) startedNs = now;
        return (int) written;
    }
}
