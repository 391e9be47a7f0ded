/*
 * Receives player, renderer, media source and metadata callbacks from ExoPlayer, but acts on only
 * a few of them. Track changes and timed metadata go to the log through logMetadata, which writes
 * one line per recognised ID3 or emsg entry. Downstream format changes keep two running bitrates
 * in startOffsetMs and elapsedMs, sum them, and push the total to progressReporter in kbit/s and,
 * as text, to the overlay of the PlayerFragment behind positionListener. The two fields persist
 * across calls, so each report combines the latest video or muxed value with the latest audio
 * value.
 */
package com.evberen.ott.playback.controls;

import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.evberen.ott.callback.ItemMarker;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Player listener whose callbacks are almost all empty. Only onTracksChanged, onMetadata and
 * onDownstreamFormatChanged do work: metadata logging and bitrate reporting.
 */
public class PlayerEventLogger implements Player.Listener, AudioRendererEventListener, VideoRendererEventListener,
        MediaSourceEventListener, MetadataOutput {

    /**
     * Uses the US locale with exactly two fraction digits and no grouping separators, so 1234.5
     * prints as 1234.50 whatever the device locale is.
     */
    public static final NumberFormat TIME_FORMAT = NumberFormat.getInstance(Locale.US);

    static {
        // These settings are applied once, when the class loads, and affect every user of this
        // single static formatter.
        TIME_FORMAT.setMinimumFractionDigits(2);
        TIME_FORMAT.setMaximumFractionDigits(2);
        TIME_FORMAT.setGroupingUsed(false);
    }
    /**
     * Cast to PlayerFragment in onDownstreamFormatChanged, so any non-null value stored here must
     * be a PlayerFragment; null skips the overlay update.
     */
    public ItemMarker positionListener;
    /**
     * startOffsetMs (video or muxed) plus elapsedMs (audio) gives the bitrate being loaded, in
     * bit/s.
     */
    public int startOffsetMs;
    /**
     * Last audio bitrate in bit/s; a muxed (type 0) format resets it to zero.
     */
    public int elapsedMs;
    /**
     * Optional; when null the kbit/s report is skipped and only the overlay fields are updated.
     */
    public BitrateListener progressReporter;

    /**
     * Told the summed audio and video bitrate of the formats being loaded, in kbit/s.
     */
    public interface BitrateListener {
        /**
         * Receives the sum truncated by integer division, e.g. 3128500 bit/s arrives as 3128.
         */
        void onBitrateChanged(int kbps);
    }

    public PlayerEventLogger(DefaultTrackSelector trackSelector, ItemMarker positionListener2) {
        positionListener = positionListener2;
    }

    @Override
    public void onTracksChanged(Tracks trackGroups) {

        List<Tracks.Group> trackGroupGroups = trackGroups.getGroups();
        for (int groupIndex = 0; groupIndex < trackGroupGroups.size(); groupIndex++) {
            Tracks.Group trackGroups2 = trackGroupGroups.get(groupIndex);
            for (int trackIndex = 0; trackIndex < trackGroups2.length; trackIndex++) {
            }
        }

        // Logs the metadata of only the first selected track whose metadata has entries. It then stops both loops.
        boolean haveAudioVideoMetadata = false;
        // Groups are scanned in the order Tracks reports them, so when both a video and an audio
        // group carry metadata, only the earlier group's track is logged.
        for (int groupIndex = 0; !haveAudioVideoMetadata && groupIndex < trackGroupGroups.size(); groupIndex++) {
            Tracks.Group trackGroups2 = trackGroupGroups.get(groupIndex);
            for (int trackIndex = 0; !haveAudioVideoMetadata && trackIndex < trackGroups2.length; trackIndex++) {
                // Unselected tracks are skipped even when their format carries metadata.
                if (trackGroups2.isTrackSelected(trackIndex)) {
                    Metadata metadata = trackGroups2.getTrackFormat(trackIndex).metadata;
                    // A null or zero-length Metadata has no entries, so the search moves on to the
                    // next selected track.
                    if (metadata != null && metadata.length() > 0) {
                        // The four-space prefix indents these lines deeper than the two-space
                        // lines written by onMetadata.
                        logMetadata(metadata, "    ");
                        haveAudioVideoMetadata = true;
                    }
                }
            }
        }
    }

    /**
     * Load lifecycle events are ignored; the bitrate fields change only in
     * onDownstreamFormatChanged, so a load that starts, completes, is canceled or fails leaves
     * them as they were.
     */
    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    /**
     * Seeks and other position jumps do not reset the stored bitrates; the next downstream format
     * change overwrites them.
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * Playback errors are neither logged nor reported here, and the bitrate fields keep their last
     * values after an error.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int state) {
    }

    @Override
    public void onPositionDiscontinuity(int state) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onDeviceVolumeChanged(int reason, boolean playWhenReady) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Renderer input format changes are ignored; the reported bitrate follows the format being
     * loaded downstream, not the one being decoded.
     */
    @Override
    public void onAudioInputFormatChanged(Format format) {
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
    }

    @Override
    public void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    @Override
    public void onAudioSinkError(Exception error) {
    }

    @Override
    public void onAudioCodecError(Exception error) {
    }

    /**
     * Subtitle cues are ignored; only metadata entries reach the log.
     */
    @Override
    public void onCues(List<Cue> cues) {

    }

    @Override
    public void onCues(CueGroup cueGroup) {

    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onAudioEnabled(DecoderCounters decoderCounters) {
    }

    @Override
    public void onAudioDisabled(DecoderCounters decoderCounters) {
    }

    @Override
    public void onVideoEnabled(DecoderCounters decoderCounters) {
    }

    @Override
    public void onVideoDecoderInitialized(String deviceId, long elapsedRealtimeMs, long loadDurationMs) {

    }

    @Override
    public void onAudioDecoderReleased(String deviceId) {

    }

    /**
     * Batched events are ignored, so this listener reacts only through the individual callbacks.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onDroppedFrames(int droppedFrames, long elapsedTimeMs) {
    }

    /**
     * Checks each entry against the handled ID3 frame types and emsg in turn, and logs one line
     * with the fields that identify it; an entry of any other type produces no line. Lines go to
     * the error log level under the EventLogger tag, e.g. a TextInformationFrame with id T1 and
     * value News logs the prefix followed by "T1: value=News".
     */
    public final void logMetadata(Metadata metadata, String prefix) {
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame textInformationFrame = (TextInformationFrame) entry;
                Log.e("EventLogger", prefix + String.format("%s: value=%s", textInformationFrame.id, textInformationFrame.value));
            } else if (entry instanceof UrlLinkFrame) {
                UrlLinkFrame urlLinkFrame = (UrlLinkFrame) entry;
                Log.e("EventLogger",prefix + String.format("%s: url=%s", urlLinkFrame.id, urlLinkFrame.url));
            } else if (entry instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) entry;
                Log.e("EventLogger", prefix + String.format("%s: owner=%s", privFrame.id, privFrame.owner));
            } else if (entry instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) entry;
                // Only the descriptive fields are printed; the frame's binary payload is never
                // written to the log.
                Log.e("EventLogger", prefix + String.format("%s: mimeType=%s, filename=%s, description=%s", geobFrame.id, geobFrame.mimeType, geobFrame.filename, geobFrame.description));
            } else if (entry instanceof ApicFrame) {
                ApicFrame apicFrame = (ApicFrame) entry;
                // As with GEOB, only the picture's mime type and description are logged, not the
                // image data.
                Log.e("EventLogger", prefix + String.format("%s: mimeType=%s, description=%s", apicFrame.id, apicFrame.mimeType, apicFrame.description));
            } else if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;
                Log.e("EventLogger", prefix +String.format("%s: language=%s, description=%s", commentFrame.id, commentFrame.language, commentFrame.description));
            } else if (entry instanceof InternalFrame) {
                InternalFrame internalFrame = (InternalFrame) entry;
                // Internal frames log only their id.
                Log.e("EventLogger", prefix + String.format("%s", internalFrame.id));
            } else if (entry instanceof EventMessage) {
                EventMessage emsgFrame = (EventMessage) entry;
                // The %d conversion takes the emsg id, which EventMessage holds as a long.
                Log.e("EventLogger",prefix + String.format("EMSG: scheme=%s, id=%d, value=%s",  emsgFrame.schemeIdUri, emsgFrame.id, emsgFrame.value));
            }
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // The bracket lines mark where one metadata event's output begins and ends; an empty
        // Metadata logs just the two brackets.
        Log.e("EventLogger", "onMetadata [");
        logMetadata(metadata, "  ");
        Log.e("EventLogger", "]");
    }


    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onVideoFrameProcessingOffset(long eventTimeMs, int eventPlaybackPositionMs) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean renderedFirstFrame) {

    }

    /**
     * Video size changes are ignored; the overlay shows bitrate, not resolution.
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands l) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {

    }

    @Override
    public void onVideoDecoderReleased(String decoderName) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onAudioUnderrun(int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

    }

    @Override
    public void onAudioSessionIdChanged(int shuffleModeEnabled) {

    }

    @Override
    public void onVideoCodecError(Exception e) {

    }

    @Override
    public void onAudioPositionAdvancing(long eventTime) {

    }

    @Override
    public void onLoadingChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata metadata) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters decoderCounters) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

        // The track type decides which bitrate the new format's bitrate replaces: a muxed (default)
        // track sets the video part and zeroes the audio part, audio replaces the audio part and
        // video the video part. Example: video 3000000 and audio 128000 give 3128000 bit/s.
        int playBackPosition = 0;
        // Muxed data carries both streams in one format, so its bitrate alone is the total and the
        // audio part is cleared so audio is not counted twice.
        if (mediaLoadData.trackType  == 0) {
            elapsedMs = 0;
            startOffsetMs = mediaLoadData.trackFormat.bitrate;
        } else if(mediaLoadData.trackType  == 1){
            // An audio format replaces only the audio part and keeps the last video bitrate, e.g.
            // a switch from 128000 to 64000 with video at 3000000 gives 3064000.
            elapsedMs = mediaLoadData.trackFormat.bitrate;
        }else if(mediaLoadData.trackType  == 2){
            startOffsetMs = mediaLoadData.trackFormat.bitrate;
        }
        // Other track types, such as text, change neither field but still fall through here, so
        // they trigger a report of the previous sum.
        playBackPosition = startOffsetMs + elapsedMs;

        if(progressReporter != null)
            progressReporter.onBitrateChanged(playBackPosition/1000);
        if(positionListener != null) {
            // bitrateValues receives the summed bitrate in bit/s as text. bitrateNeedToShow gets
            // streamBitRate.
            String bitrateRate = "" + playBackPosition;
            // streamBitRate is read from the fragment as is and passed on next to the computed
            // value; this method never changes it.
            String bitrate = ((PlayerFragment) positionListener).streamBitRate;

            // Without an overlay fragment the computed values are dropped, not kept for later.
            if(((PlayerFragment) positionListener).overlayFragment != null) {
                ((PlayerFragment) positionListener).overlayFragment.bitrateValues = bitrateRate;
                ((PlayerFragment) positionListener).overlayFragment.bitrateNeedToShow = bitrate;
            }
        }
    }

}
