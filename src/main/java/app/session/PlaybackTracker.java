/*
 * Tracks one media playback and turns its state changes into analytics events. Callers update the
 * public fields (position, duration, seek bounds, bitrate) and then call setState, startAd,
 * reportError or stop. Each of these builds an ordered parameter map and hands it to the listener,
 * cast to AnalyticsSession. getStateName gives the coarse label that the heartbeat task reads on
 * every tick. stop tears down the session's heartbeat executors before reset returns the tracker
 * to UNKNOWN.
 */
package app.session;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import player.listener.Listener2;
import network.transport.HeartBeat;
import app.player.tracking.model.keys.EventParam;
import app.player.tracking.model.keys.EventType;

public final class PlaybackTracker {

    /**
     * Created when the class loads; HeartBeatTask reads its fields on the heartbeat thread when it
     * is the tracker passed to HeartBeat.start.
     */
    public static final PlaybackTracker instance = new PlaybackTracker();

    public PlaybackState state;
    public String mediaUrl;
    public String contentId;
    public Listener2 listener;
    /**
     * Duration and position start at -1, meaning not yet known; they are unboxed to long when
     * events are built, so -1 is sent as "-1".
     */
    public Long duration;
    public Long position;
    /**
     * Set by startAd; nothing in this class clears it, reset included.
     */
    public boolean adStarted;
    public String adType;
    /**
     * Seek bounds are sent as start and end positions only by the SEEK event; the constructor sets
     * them to 0, reset to -1.
     */
    public Long seekFrom;
    public Long seekTo;
    /**
     * Sent with playback-state events and heartbeats; -1 until the player sets it.
     */
    public int bitRate;

    public PlaybackTracker() {
        state = PlaybackState.UNKNOWN;
        duration = (position = (long) (-1));
        adStarted = false;
        adType = "0";
        bitRate = -1;
        seekFrom = (seekTo = (long) 0);
    }

    /**
     * State from the previous setState call, used only to drop a repeated PAUSED event.
     */
    public PlaybackState previousState;

    /**
     * setState and getStateName switch on ordinal, so reordering or inserting constants changes
     * behaviour: PLAYING is 1, BUFFERSTART 3, BUFFEREND 4, PAUSED 5, RESUMED 6, SEEK 7, LOAD 8,
     * ADPLAYING 10, ADPAUSED 11.
     */
    public static enum PlaybackState {
        STOPPED,
        PLAYING,
        CONTINUE_PLAYING,
        BUFFERSTART,
        BUFFEREND,
        PAUSED,
        RESUMED,
        SEEK,
        LOAD,
        UNKNOWN,
        ADPLAYING,
        ADPAUSED;

        private PlaybackState() {
        }
    }

    /**
     * Records an ERROR event with the description as its message plus position and duration.
     * Start, end, bitrate and ad type are all "-1". It then calls stop, so the session ends as it
     * would on a normal stop.
     */
    public void reportError(String errorDescription) {
        Listener2 listener;
        long position;
        String param;
        listener = this.listener;
        position = this.position;
        param = errorDescription;
        HashMap paramsList = new LinkedHashMap();
        paramsList.put(EventParam.TIME_STAMP.paramKey, String.valueOf(System.currentTimeMillis()));
        paramsList.put(EventParam.PLAYER_POSITION.paramKey, String.valueOf(position));
        paramsList
                .put(EventParam.START_TIME_POSITION.paramKey, String.valueOf(-1));
        paramsList.put(EventParam.END_TIME_POSITION.paramKey, String.valueOf(-1));
        paramsList.put(EventParam.BIT_RATE.paramKey, String.valueOf(-1));
        paramsList.put(EventParam.AD_TYPE.paramKey, String.valueOf(-1));
        paramsList.put(EventParam.EVENT_MESSAGE.paramKey, param);
        paramsList.put(EventParam.VIDEO_LENGTH.paramKey, String.valueOf(duration));
        ((AnalyticsSession) listener).recordEvent(EventType.ERROR, paramsList);

        //As error will stop playback
        stop();
    }

    /**
     * Build parameters for playback state events
     */
    public Map<String, String> buildPlaybackParams(long playerPosition,
                                                   long startTime, long endTime) {
        // Keys keep insertion order; ad type and message are fixed at "-1", and the timestamp is
        // wall-clock milliseconds at build time. For a seek from 30000 to 45000, the start and end
        // entries read "30000" and "45000".
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(EventParam.TIME_STAMP.paramKey,
                String.valueOf(System.currentTimeMillis()));
        params.put(EventParam.PLAYER_POSITION.paramKey,
                String.valueOf(playerPosition));
        params.put(EventParam.START_TIME_POSITION.paramKey,
                String.valueOf(startTime));
        params.put(EventParam.END_TIME_POSITION.paramKey,
                String.valueOf(endTime));
        params.put(EventParam.AD_TYPE.paramKey, String.valueOf(-1));
        params.put(EventParam.EVENT_MESSAGE.paramKey, String.valueOf(-1));
        params.put(EventParam.BIT_RATE.paramKey, String.valueOf(bitRate));
        params.put(EventParam.VIDEO_LENGTH.paramKey, String.valueOf(duration));
        return params;
    }

    /**
     * Build parameters for Ad start event
     */
    public Map<String, String> buildAdParams(long playerPosition, String adType) {
        // Same keys as buildPlaybackParams, but only the ad type varies; bitrate, bounds and
        // message are "-1".
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(EventParam.TIME_STAMP.paramKey,
                String.valueOf(System.currentTimeMillis()));
        params.put(EventParam.PLAYER_POSITION.paramKey,
                String.valueOf(playerPosition));
        params.put(EventParam.START_TIME_POSITION.paramKey,
                String.valueOf(-1));
        params.put(EventParam.END_TIME_POSITION.paramKey,
                String.valueOf(-1));
        params.put(EventParam.BIT_RATE.paramKey,
                String.valueOf(-1));
        params.put(EventParam.AD_TYPE.paramKey, adType);
        params.put(EventParam.EVENT_MESSAGE.paramKey, String.valueOf(-1));
        params.put(EventParam.VIDEO_LENGTH.paramKey, String.valueOf(duration));
        return params;
    }

    /**
     * Stores the new state before recording the matching event. STOPPED, CONTINUE_PLAYING,
     * UNKNOWN, ADPLAYING and ADPAUSED record nothing here but still update previousState.
     */
    public void setState(PlaybackState state) {
        this.state = state;
        switch (state.ordinal()) {
            case 1: {
                Map paramsList = buildPlaybackParams(position, -1, -1);
                ((AnalyticsSession) listener).recordEvent(EventType.PLAYBACK_STARTED,
                        paramsList);
                break;
            }
            // Reads seekFrom and seekTo, so set them before calling setState(SEEK).
            case 7: {
                Map paramsList = buildPlaybackParams(position, seekFrom,
                        seekTo);
                ((AnalyticsSession) listener).recordEvent(EventType.SEEK, paramsList);
                break;
            }
            case 3: {
                Map paramsList = buildPlaybackParams(position, -1, -1);
                ((AnalyticsSession) listener).recordEvent(EventType.BUFFER_START, paramsList);
                break;
            }
            case 4: {
                Map paramsList = buildPlaybackParams(position, -1, -1);
                ((AnalyticsSession) listener).recordEvent(EventType.BUFFER_END, paramsList);
                break;
            }
            case 5: {
                // PAUSED twice in a row records one PLAYBACK_PAUSE; PAUSED after any other state
                // records again.
                if (previousState != PlaybackState.PAUSED) {
                    Map paramsList = buildPlaybackParams(position, -1, -1);
                    ((AnalyticsSession) listener).recordEvent(EventType.PLAYBACK_PAUSE, paramsList);
                }
                break;
            }
            case 6: {
                Map paramsList = buildPlaybackParams(position, -1, -1);
                ((AnalyticsSession) listener).recordEvent(EventType.PLAYBACK_RESUME,
                        paramsList);
                break;
            }
            case 8: {
                Map paramsList = buildPlaybackParams(position, -1, -1);
                ((AnalyticsSession) listener).recordEvent(EventType.PLAYERLOAD, paramsList);
                break;
            }
        }
        previousState = state;
    }

    // Returns player state for Heart beat or continuous events
    public String getStateName() {
        // SEEK and RESUMED count as playing; STOPPED, LOAD and UNKNOWN fall through to "idle".
        switch (state.ordinal()) {
            case 1:
            case 2:
            case 6: {
                return "playing";
            }
            case 7: {
                return "playing";
            }
            case 5: {
                return "paused";
            }

            case 3:
            case 4: {
                return "buffering";
            }
            case 10: {
                return "adplaying";
            }
            case 11: {
                return "adpaused";
            }
        }
        return "idle";
    }

    /**
     * With no listener the ADSTARTED event is skipped, but the ad flag and type are stored either
     * way.
     */
    public void startAd(String adType) {
        if (listener != null) {
            Map paramsList = buildAdParams(position, adType);
            ((AnalyticsSession) listener).recordEvent(EventType.ADSTARTED, paramsList);
        }
        adStarted = true;
        this.adType = adType;
    }

    /**
     * Records PLAYBACK_END, stops the heartbeat's executor and drops its counter, clears the
     * session id and stops the session's own scheduler. Without a listener only reset runs.
     */
    public void stop() {
        if (listener != null) {
            Map paramsList = buildPlaybackParams(position, -1, -1);
            AnalyticsSession session = (AnalyticsSession) listener;
            session.recordEvent(EventType.PLAYBACK_END, paramsList);
            HeartBeat heartBeat = session.eventCounter;
            ScheduledExecutorService heartBeatExecutor = heartBeat.executor;
            // Nulling the executor matters: HeartBeat.start returns early while it is set, and
            // HeartBeatTask skips sending once it is null.
            if (heartBeatExecutor != null) {
                heartBeatExecutor.shutdownNow();
                heartBeat.executor = null;
                heartBeat.eventCounter = null;
            }
            session.playSessionId = null;
            ScheduledExecutorService scheduler = session.heartbeatExecutor;
            if (scheduler != null) {
                scheduler.shutdownNow();
                session.heartbeatExecutor = null;
            }
        }

        reset();
    }

    /**
     * Clears only position, duration, seek bounds and state; listener, bitrate, ad fields and
     * previousState carry over. Returns this for chaining.
     */
    public PlaybackTracker reset() {
        duration = (position = (long) -1);
        seekFrom = (seekTo = (long) (-1));
        state = PlaybackState.UNKNOWN;
        return this;
    }

}
