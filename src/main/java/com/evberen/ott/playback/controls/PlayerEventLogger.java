package com.evberen.ott.playback.controls;

import android.util.Log;

import com.google.android.exoplayer2.PlaybackException;
import com.evberen.ott.callback.ItemMarker;

import g.h.a.c.b4;
import g.h.a.c.c4;
import g.h.a.c.c5.g_2;
import g.h.a.c.c5.j_2;
import g.h.a.c.d3;
import g.h.a.c.e4;
import g.h.a.c.f2;
import g.h.a.c.f4;
import g.h.a.c.h5.c;
import g.h.a.c.h5.d;
import g.h.a.c.h5.h_2;
import g.h.a.c.h5.o.m_2;
import g.h.a.c.j5.v0;
import g.h.a.c.j5.y0;
import g.h.a.c.k5.e_2;
import g.h.a.c.n3;
import g.h.a.c.w4;
import g.h.a.c.x4;
import g.h.a.c.y3;
import g.h.a.c.z2;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Player listener whose callbacks are almost all empty. Only l, a and m do work: metadata logging
 * and position reporting.
 */
public class PlayerEventLogger implements e4.a, g.h.a.c.b5.d0, g.h.a.c.p5.k0, y0, h_2 {

    public static final NumberFormat TIME_FORMAT = NumberFormat.getInstance(Locale.US);

    static {
        TIME_FORMAT.setMinimumFractionDigits(2);
        TIME_FORMAT.setMaximumFractionDigits(2);
        TIME_FORMAT.setGroupingUsed(false);
    }
    public ItemMarker positionListener;
    /**
     * startOffsetMs plus elapsedMs gives the reported position in milliseconds.
     */
    public int startOffsetMs;
    public int elapsedMs;
    public g.j.c.a progressReporter;

    public PlayerEventLogger(g.h.a.c.l5.v trackSelector, ItemMarker positionListener2) {
        positionListener = positionListener2;
    }

    @Override
    public void l(x4 trackGroups) {

        g.h.b.b.l0<x4.a> trackGroupGroups = trackGroups.a;
        for (int groupIndex = 0; groupIndex < trackGroupGroups.size(); groupIndex++) {
            x4.a trackGroups2 = trackGroupGroups.get(groupIndex);
            for (int trackIndex = 0; trackIndex < trackGroups2.a; trackIndex++) {
            }
        }

        // Logs the metadata of only the first track whose f_3 flag is set and whose metadata has
        // entries. It then stops both loops.
        boolean haveAudioVideoMetadata = false;
        for (int groupIndex = 0; !haveAudioVideoMetadata && groupIndex < trackGroupGroups.size(); groupIndex++) {
            x4.a trackGroups2 = trackGroupGroups.get(groupIndex);
            for (int trackIndex = 0; !haveAudioVideoMetadata && trackIndex < trackGroups2.a; trackIndex++) {
                if (trackGroups2.f_3[trackIndex]) {
                    d metadata = trackGroups2.a(trackIndex).k;
                    if (metadata != null && metadata.a_3.length > 0) {
                        logMetadata(metadata, "    ");
                        haveAudioVideoMetadata = true;
                    }
                }
            }
        }
    }

    @Override
    public void n(int windowIndex, v0.b mediaPeriodId, g.h.a.c.j5.k0 loadEventInfo, g.h.a.c.j5.q0 mediaLoadData) {
    }

    @Override
    public void w(int windowIndex, v0.b mediaPeriodId, g.h.a.c.j5.k0 loadEventInfo, g.h.a.c.j5.q0 mediaLoadData) {
    }

    @Override
    public void Y(int windowIndex, v0.b mediaPeriodId, g.h.a.c.j5.k0 loadEventInfo, g.h.a.c.j5.q0 mediaLoadData) {
    }

    @Override
    public void f0(int windowIndex, v0.b mediaPeriodId, g.h.a.c.j5.k0 loadEventInfo, g.h.a.c.j5.q0 mediaLoadData, IOException error, boolean wasCanceled) {

    }

    @Override
    public void p(int windowIndex, v0.b mediaPeriodId, g.h.a.c.j5.q0 mediaLoadData) {
    }

    @Override
    public void d(f4 oldPosition, f4 newPosition, int reason) {
    }

    @Override
    public void r(PlaybackException error) {
    }

    @Override
    public void e0(PlaybackException error) {

    }

    @Override
    public void x(int playbackState) {
    }

    @Override
    public void H(boolean playWhenReady, int reason) {

    }

    @Override
    public void X(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void g(int state) {
    }

    @Override
    public void L(int state) {
    }

    @Override
    public void D(boolean shuffleModeEnabled) {
    }

    @Override
    public void G(int reason, boolean playWhenReady) {

    }

    @Override
    public void f(boolean isPlaying) {
    }

    @Override
    public void s(b4 playbackParameters) {

    }

    @Override
    public void Q(z2 format) {
    }

    @Override
    public void V(z2 format) {
    }

    @Override
    public void S(z2 format, j_2 decoderReuseEvaluation) {
    }

    @Override
    public void M() {
    }

    @Override
    public void q() {
    }

    @Override
    public void I(z2 format, j_2 decoderReuseEvaluation) {
    }

    @Override
    public void O(Exception error) {
    }

    @Override
    public void W(Exception error) {
    }

    @Override
    public void P(List<g.h.a.c.k5.c> cues) {

    }

    @Override
    public void y(e_2 cueGroup) {

    }

    @Override
    public void J(g.h.a.c.b5.y cues) {

    }

    @Override
    public void k(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void h(g_2 decoderCounters) {
    }

    @Override
    public void Z(g_2 decoderCounters) {
    }

    @Override
    public void R(g_2 decoderCounters) {
    }

    @Override
    public void C(String deviceId, long elapsedRealtimeMs, long loadDurationMs) {

    }

    @Override
    public void B(String deviceId) {

    }

    @Override
    public void E(e4 player, c4 events) {
    }

    @Override
    public void F(int droppedFrames, long elapsedTimeMs) {
    }

    /**
     * Logs each recognised entry type with its own fields, every line prefixed with prefix.
     * Entries of other types are skipped without output.
     */
    public final void logMetadata(d metadata, String prefix) {
        for (int i = 0; i < metadata.a_3.length; i++) {
            c entry = metadata.a_3[i];
            if (entry instanceof g.h.a.c.h5.o.y) {
                g.h.a.c.h5.o.y textInformationFrame = (g.h.a.c.h5.o.y) entry;
                Log.e("EventLogger", prefix + String.format("%s: value=%s", textInformationFrame.a_3, textInformationFrame.d));
            } else if (entry instanceof g.h.a.c.h5.o.a0) {
                g.h.a.c.h5.o.a0 urlLinkFrame = (g.h.a.c.h5.o.a0) entry;
                Log.e("EventLogger",prefix + String.format("%s: url=%s", urlLinkFrame.a_3, urlLinkFrame.d));
            } else if (entry instanceof g.h.a.c.h5.o.w) {
                g.h.a.c.h5.o.w privFrame = (g.h.a.c.h5.o.w) entry;
                Log.e("EventLogger", prefix + String.format("%s: owner=%s", privFrame.a_3, privFrame.c));
            } else if (entry instanceof m_2) {
                m_2 geobFrame = (m_2) entry;
                Log.e("EventLogger", prefix + String.format("%s: mimeType=%s, filename=%s, description=%s", geobFrame.a_3, geobFrame.c, geobFrame.d, geobFrame.e));
            } else if (entry instanceof g.h.a.c.h5.o.c) {
                g.h.a.c.h5.o.c apicFrame = (g.h.a.c.h5.o.c) entry;
                Log.e("EventLogger", prefix + String.format("%s: mimeType=%s, description=%s", apicFrame.a_3, apicFrame.c, apicFrame.d));
            } else if (entry instanceof g.h.a.c.h5.o.k_2) {
                g.h.a.c.h5.o.k_2 commentFrame = (g.h.a.c.h5.o.k_2) entry;
                Log.e("EventLogger", prefix +String.format("%s: language=%s, description=%s", commentFrame.a_3, commentFrame.c, commentFrame.d));
            } else if (entry instanceof g.h.a.c.h5.o.q) {
                g.h.a.c.h5.o.q internalFrame = (g.h.a.c.h5.o.q) entry;
                Log.e("EventLogger", prefix + String.format("%s", internalFrame.a_3));
            } else if (entry instanceof g.h.a.c.h5.l.b) {
                g.h.a.c.h5.l.b emsgFrame = (g.h.a.c.h5.l.b) entry;
                Log.e("EventLogger",prefix + String.format("EMSG: scheme=%s, id=%d, value=%s",  emsgFrame.a_3, emsgFrame.e, emsgFrame.c));
            }
        }
    }

    /**
     * The brackets group one metadata event's entries into a block in the log.
     */
    @Override
    public void a(d metadata) {
        Log.e("EventLogger", "onMetadata [");
        logMetadata(metadata, "  ");
        Log.e("EventLogger", "]");
    }


    @Override
    public void u(float volume) {

    }

    @Override
    public void z(f2 audioAttributes) {

    }

    @Override
    public void a0(g.h.a.c.l5.l0 parameters) {
    }

    @Override
    public void b(boolean isLoading) {
    }

    @Override
    public void A(n3 mediaMetadata) {
    }

    @Override
    public void g0(long eventTimeMs, int eventPlaybackPositionMs) {

    }

    @Override
    public void i0(boolean renderedFirstFrame) {

    }

    @Override
    public void c(g.h.a.c.p5.l0 videoSize) {

    }

    @Override
    public void c0(y3 l) {

    }

    @Override
    public void t(w4 timeline, int reason) {
    }

    @Override
    public void N(d3 mediaItem, int reason) {
    }

    @Override
    public void b0(int width, int height) {

    }

    @Override
    public void K(Object output, long renderTimeMs) {

    }

    @Override
    public void i(String decoderName) {

    }

    @Override
    public void e(int repeatMode) {

    }

    @Override
    public void d0(int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

    }

    @Override
    public void v(int shuffleModeEnabled) {

    }

    @Override
    public void U(Exception e) {

    }

    @Override
    public void T(long eventTime) {

    }

    @Override
    public void o(boolean shuffleModeEnabled) {

    }

    @Override
    public void h0(n3 metadata) {

    }

    @Override
    public void j(g_2 decoderCounters) {

    }

    @Override
    public void m(int windowIndex, v0.b mediaPeriodId, g.h.a.c.j5.q0 mediaLoadData) {

        // b decides how c.i updates the position. 0 sets a new start offset and zeroes elapsed, 1
        // replaces elapsed, and 2 replaces the start offset; any other value leaves both
        // unchanged. Example: 0 with 30000, then 1 with 5000, gives 35000 ms.
        int playBackPosition = 0;
        if (mediaLoadData.b  == 0) {
            elapsedMs = 0;
            startOffsetMs = (int) mediaLoadData.c.i;
        } else if(mediaLoadData.b  == 1){
            elapsedMs = (int) mediaLoadData.c.i;
        }else if(mediaLoadData.b  == 2){
            startOffsetMs = (int) mediaLoadData.c.i;
        }
        playBackPosition = startOffsetMs + elapsedMs;

        if(progressReporter != null)
            progressReporter.i(playBackPosition/1000);
        // Assumes positionListener is a PlayerFragment; the cast throws otherwise.
        if(positionListener != null) {
            // bitrateValues receives the position in milliseconds as text, not a bit rate.
            // bitrateNeedToShow gets streamBitRate.
            String bitrateRate = "" + playBackPosition;
            String bitrate = ((PlayerFragment) positionListener).streamBitRate;

            if(((PlayerFragment) positionListener).overlayFragment != null) {
                ((PlayerFragment) positionListener).overlayFragment.bitrateValues = bitrateRate;
                ((PlayerFragment) positionListener).overlayFragment.bitrateNeedToShow = bitrate;
            }
        }
    }

}
