/*
 * Bridges the app's player to an analytics session. Static fields hold the viewer, content, ad and
 * player values, most defaulting to "-1", and putMetadata copies them into the session metadata
 * that events read. getInstance creates the single tracker and starts the analytics session
 * through initTracker. startSession then resets the player state, sends a SESSION_INIT event and
 * schedules a heartbeat. The ad callbacks and the position and duration setters write to the
 * shared PlaybackTracker in player, which getPlayer fills from PlaybackTracker.instance. The
 * static values must be set before startSession for them to appear in its events.
 */
package com.evberen.ott.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.config.AppConfig;
import player.listener.Listener2;
import app.queue.EventQueue;
import app.queue.HeartBeatThreadFactory;
import app.session.AnalyticsSession;
import app.session.HeartbeatTask;
import app.session.PlaybackTracker;
import app.session.SessionStarter;
import app.player.tracking.model.keys.EventParam;
import app.player.tracking.model.keys.EventType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PlayerTracker {

    public static PlayerTracker instance;
    public static PlaybackTracker player;
    public static Listener2<String, String> tracker;
    public Context context;
    public static boolean sessionStarted = false;
    public static boolean enabled = true;

    public static String userId = "-1";
    public static String profileId = "-1";
    public static String contentType = "-1";
    public static String channelId = "-1";
    public static String contentName = "-1";
    public static String playerName = "-1";
    public static String playerVersion = "-1";
    public static String deviceType = "-1";
    public static String adId = "-1";
    public static String adTitle = "-1";
    public static String adDuration = "-1";
    public static String adPosition = "-1";
    public static String adIndex = "0";
    public static String sessionStatus = "-1";
    public static String adSessionId;

    public PlayerTracker(Context context) {
        this.context = context;
    }

    /**
     * The context is used only on the first call; later calls return the existing tracker whatever
     * context they pass.
     */
    public static PlayerTracker getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerTracker(context);
            initTracker(context);
        }
        return instance;
    }

    public static PlaybackTracker getPlayer() {
        if (player == null) {
            player = PlaybackTracker.instance;
        }
        return player;
    }

    /**
     * The context must be an Activity for the preferences lookup. Any exception, including a
     * failed cast, is caught and leaves tracker unchanged, null on a first call, and then
     * startSession does nothing.
     */
    public static void initTracker(Context context) {
        try {
            tracker = SessionStarter.startSession(context,
                    getPlayer(),
                    AppConstants.autoPlayEnabled,
                    "YOUR_ANALYTICS_KEY",
                    OttApi.getPreferences(((Activity) context)).getSessionId(),
                    new AnalyticsInitializer()
            );
        } catch (Exception x) {

        }
    }

    public void startSession() {
        if (tracker != null) {
            AnalyticsSession session = (AnalyticsSession) tracker;
            // The player state is reset and its listener pointed back at this session before any
            // event is recorded.
            session.playerState.reset();
            session.playerState.listener = session;
            // The heartbeat executor is created once, with a single thread, and reused by later
            // sessions.
            if (session.heartbeatExecutor == null) {
                session.heartbeatExecutor = Executors.newScheduledThreadPool(1, new HeartBeatThreadFactory());
            }
            EventQueue eventQueue = session.queue;
            // Without an event queue no init event or heartbeat is sent, yet sessionStarted still
            // becomes true.
            if (eventQueue != null) {
                eventQueue.start();
                // A LinkedHashMap keeps the parameters in the order they are put.
                HashMap<String, String> data = new LinkedHashMap<>();
                // A new play session id taken from the current time marks each start.
                session.playSessionId = System.currentTimeMillis();
                putMetadata(session);
                // Metadata is copied first, so the fixed values put after it win for any shared
                // key.
                data.putAll(session.metadata);
                String versionKey = EventParam.ANALYTICS_VERSION.paramKey;
                String analyticsVersion = AppConfig.apiVersion;
                data.put(versionKey, "v2");
                String osKey = EventParam.DEVICE_OS.paramKey;
                String deviceOs = AppConfig.platform;
                data.put(osKey, "android");
                String connectionKey = EventParam.CONNECTION_TYPE.paramKey;
                Context sessionContext = session.context;
                TelephonyManager telephonyManager = (TelephonyManager) sessionContext.getSystemService("phone");
                ConnectivityManager connectivityManager = (ConnectivityManager) sessionContext.getSystemService("connectivity");
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                NetworkInfo currentNetwork = connectivityManager.getActiveNetworkInfo();
                boolean onWifi = activeNetwork != null && activeNetwork.getType() == 1;
                boolean onMobile = activeNetwork != null && activeNetwork.getType() == 0;
                // Network types 1, 0 and 9 are ConnectivityManager's wifi, mobile and ethernet
                // types. Ethernet is tested first, and no active network gives "Unknown".
                data.put(connectionKey,
                        currentNetwork != null && activeNetwork.getType() == 9 ? "Ethernet"
                        : onWifi ? "Wifi" : onMobile ? "MobileData" : "Unknown");
                // Playback values are not known at init, so they go out as "-1".
                data.put(EventParam.VIDEO_LENGTH.paramKey, "-1");
                data.put(EventParam.BIT_RATE.paramKey, "-1");
                data.put(EventParam.END_TIME_POSITION.paramKey, "-1");
                data.put(EventParam.PLAYER_POSITION.paramKey, "-1");
                data.put(EventParam.EVENT_MESSAGE.paramKey, "-1");
                data.put(EventParam.START_TIME_POSITION.paramKey, "-1");
                String carrierKey = EventParam.CARRIER.paramKey;
                String simOperatorName = ((TelephonyManager) session.context.getSystemService("phone")).getSimOperatorName();
                // an empty operator name is reported as "-1"
                data.put(carrierKey, simOperatorName == null || simOperatorName.length() != 0 ? simOperatorName : "-1");
                // Player name and version come straight from the static fields rather than from
                // the metadata.
                data.put(EventParam.PLAYER_NAME.paramKey, playerName);
                data.put(EventParam.PLAYER_VERSION.paramKey, playerVersion);
                session.addBaseParams(data);
                session.recordEvent(EventType.SESSION_INIT, data);
                // The heartbeat payload starts from player state built with -1 for all three
                // values. It then gets content, viewer, profile, base, device and ad parameters.
                Map<String, String> heartbeatData = session.playerState.buildPlaybackParams(-1L, -1L, -1L);
                session.addContentParams(heartbeatData);
                session.addViewerParams(heartbeatData);
                String profileKey = EventParam.PROFILE_ID.paramKey;
                String profileValue = session.valueOrDefault(session.metadata.get(profileKey));
                heartbeatData.put(profileKey, profileValue);
                session.addBaseParams(heartbeatData);
                session.addDeviceInfo(heartbeatData);
                session.addAdParams(heartbeatData);
                HeartbeatTask heartbeatTask = new HeartbeatTask(session, heartbeatData);
                // first heartbeat after the configured interval, 120 seconds by default
                long delay = session.config.getHeartbeatRate() == null ? 120L : session.config.getHeartbeatRate().longValue();
                // schedule, unlike scheduleAtFixedRate, runs this task a single time after the
                // delay.
                session.heartbeatExecutor.schedule(heartbeatTask, delay, TimeUnit.SECONDS);
            }
            sessionStarted = true;
        }
    }

    public void onAdEnded(String eventType) {
        // Ad callbacks do nothing until player is set, which happens through getPlayer during
        // initTracker.
        if (player != null) {
            // ADENDED is recorded only for an ad still marked started, and clearing the flag first
            // stops a second call from recording it again.
            if (player.adStarted && player.listener != null) {
                player.adStarted = false;
                Map<String, String> data = player.buildAdParams(player.position, eventType);
                ((AnalyticsSession) player.listener).recordEvent(EventType.ADENDED, data);
            }
            // An event type of "3" also moves playback to UNKNOWN, whether or not an event was
            // recorded.
            if (eventType.equals("3")) {
                player.setState(PlaybackTracker.PlaybackState.UNKNOWN);
            }
        }
    }

    public void onAdSkipped(String eventType) {
        if (player != null) {
            // Unlike onAdEnded, a skip is recorded even when no ad is marked started, and the flag
            // is cleared either way.
            if (player.listener != null) {
                Map<String, String> data = player.buildAdParams(player.position, eventType);
                ((AnalyticsSession) player.listener).recordEvent(EventType.ADSKIPED, data);
            }
            player.adStarted = false;

            if (eventType.equals("3")) {
                player.setState(PlaybackTracker.PlaybackState.UNKNOWN);
            }
        }
    }

    public void onAdPaused() {
        if (player != null) {
            // Pausing only changes the player state; no event is recorded here.
            player.setState(PlaybackTracker.PlaybackState.ADPAUSED);
        }
    }

    public void onAdEndedByUser(String eventType) {
        if (player != null) {
            // The ADENDEDUSER event is recorded once per started ad, as in onAdEnded.
            if (player.adStarted && player.listener != null) {
                player.adStarted = false;
                Map<String, String> data = player.buildAdParams(player.position, eventType);
                ((AnalyticsSession) player.listener).recordEvent(EventType.ADENDEDUSER, data);
            }
            // make the player state as playing when ad ended by user
            switch (eventType){
                // Types "0" and "1" resume PLAYING and "3" gives UNKNOWN; any other type leaves
                // the state as it was.
                case "0":
                case "1":
                    player.setState(PlaybackTracker.PlaybackState.PLAYING);
                    break;
                case "3":
                    player.setState(PlaybackTracker.PlaybackState.UNKNOWN);
                    break;
            }
        }
    }

    public void setPlayerPosition(long position) {
        // Values below -1 are ignored, so -5 keeps the last position while -1 is stored.
        if (player != null && position >= -1) {
            player.position = position;
        }
    }

    public void setDuration(long duration) {
        // Like the position, -1 stands for an unknown duration.
        if (player != null && duration >= -1) {
            player.duration = duration;
        }
    }

    /**
     * Puts the known viewer, content and player values (or their "-1" defaults) into the
     * session's metadata, which every event and heartbeat reads.
     */
    public static void putMetadata(AnalyticsSession session) {
        // All eleven keys are written on every call, so a field still at its default overwrites an
        // earlier value with that default. contentName goes under the PROGRAM_ID key.
        session.metadata.put(EventParam.USER_ID.paramKey, userId);
        session.metadata.put(EventParam.PROFILE_ID.paramKey, profileId);
        session.metadata.put(EventParam.CONTENT_TYPE.paramKey, contentType);
        session.metadata.put(EventParam.CHANNEL_ID.paramKey, channelId);
        session.metadata.put(EventParam.PROGRAM_ID.paramKey, contentName);
        session.metadata.put(EventParam.DEVICE_TYPE.paramKey, deviceType);
        session.metadata.put(EventParam.AD_ID.paramKey, adId);
        session.metadata.put(EventParam.AD_TITLE.paramKey, adTitle);
        session.metadata.put(EventParam.AD_DURATION.paramKey, adDuration);
        session.metadata.put(EventParam.AD_POSITION.paramKey, adPosition);
        session.metadata.put(EventParam.AD_INDEX.paramKey, adIndex);
    }

}
