package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.config.AppConfig;
import app.queue.EventQueue;
import app.queue.HeartBeatThreadFactory;
import app.queue.QueuedEvent;
import app.util.AppUtils;
import com.evberen.ott.util.AnalyticsInitializer;
import network.transport.HeartBeat;
import app.player.tracking.model.keys.EventParam;
import app.player.tracking.model.keys.EventType;
import player.listener.Listener2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class AnalyticsSession implements Listener2 {

    public String heartbeatRate = "20";

    public String endpoint;

    public String authToken;

    public Context context;

    public Long playSessionId = null;

    public EventQueue queue;

    public Map<String, String> metadata = new LinkedHashMap<>();

    public ConfigResponseHandler responseHandler = new ConfigResponseHandler(this);

    public HeartbeatConfig config;

    public PlaybackTracker playerState;

    public final HeartBeat eventCounter;

    public boolean activityVisible = false;

    public AnalyticsInitializer listener;

    public String appVersion = "";

    public ScheduledExecutorService heartbeatExecutor = Executors.newScheduledThreadPool(1, new HeartBeatThreadFactory());

    public AnalyticsSession(Context context, PlaybackTracker playerState) {
        this.eventCounter = HeartBeat.instance;
        this.context = context;
        this.playerState = playerState;
        if (context instanceof Activity) {
            ActivityTracker tracker = new ActivityTracker(this);
            ((Activity) context).getApplication().registerActivityLifecycleCallbacks(tracker);
        }
    }

    public final void addAnalyticsId(Map<String, String> params) {
        try {
            params.put(EventParam.ANALYTICS_ID.paramKey, URLEncoder.encode(AppConfig.getAnalyticsId(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public final void addVersionInfo(Map<String, String> params) {
        params.put(EventParam.ANALYTICS_VERSION.paramKey, AppConfig.apiVersion);
        String appVersion = "";

        if (this.context == null) {
            appVersion = "";
        } else if (this.appVersion.length() == 0) {
            try {
                PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                this.appVersion = pinfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            appVersion = this.appVersion;
        } else {
            appVersion = this.appVersion;
        }
        params.put(EventParam.APP_VERSION.paramKey, appVersion);
    }

    public final void addDeviceInfo(Map<String, String> params) {
        params.put(EventParam.DEVICE_OS_VERSION.paramKey, Build.VERSION.RELEASE);
        params.put(EventParam.DEVICE_BRAND.paramKey, Build.MANUFACTURER);
        params.put(EventParam.DEVICE_MODEL.paramKey, Build.MODEL);
        params.put(EventParam.DEVICE_TYPE.paramKey, valueOrDefault(metadata.get(EventParam.DEVICE_TYPE.paramKey)));
        params.put(EventParam.DEVICE_CLIENT.paramKey, valueOrDefault(metadata.get(EventParam.DEVICE_CLIENT.paramKey)));

        params.put(EventParam.BOX_ID.paramKey, valueOrDefault(metadata.get(EventParam.BOX_ID.paramKey)));
    }

    public final void addEventCounter(Map<String, String> params, boolean reset) {

        if (reset) {
            HeartBeat heartBeat = this.eventCounter;
            if (heartBeat.eventCounter == null) {
                heartBeat.eventCounter = new AtomicInteger(0);
            }
            heartBeat.eventCounter.set(0);
        }

        HeartBeat heartBeat = this.eventCounter;
        if (heartBeat.eventCounter == null) {
            heartBeat.eventCounter = new AtomicInteger(0);
        }
        params.put(EventParam.EVENT_COUNTER.paramKey, String.valueOf(heartBeat.eventCounter.incrementAndGet()));
    }

    public final void addContentParams(Map<String, String> params) {
        EventParam positionKey = EventParam.VOD_STREAM_POSITION;
        params.put(EventParam.PRODUCT_NAME.paramKey, valueOrDefault(metadata.get(EventParam.PRODUCT_NAME.paramKey)));
        params.put(EventParam.VENDOR_ID.paramKey, valueOrDefault(metadata.get(EventParam.VENDOR_ID.paramKey)));
        params.put(EventParam.USER_ID.paramKey, valueOrDefault(metadata.get(EventParam.USER_ID.paramKey)));
        params.put(EventParam.CONTENT_TYPE.paramKey, valueOrDefault(metadata.get(EventParam.CONTENT_TYPE.paramKey)));
        params.put(EventParam.CHANNEL_ID.paramKey, valueOrDefault(metadata.get(EventParam.CHANNEL_ID.paramKey)));
        params.put(EventParam.PROGRAM_ID.paramKey, valueOrDefault(metadata.get(EventParam.PROGRAM_ID.paramKey)));
        params.put(EventParam.METADATA_ID.paramKey, valueOrDefault(metadata.get(EventParam.METADATA_ID.paramKey)));
        params.put(EventParam.CUSTOM_METADATA.paramKey, valueOrDefault(metadata.get(EventParam.CUSTOM_METADATA.paramKey)));
        params.put(EventParam.EPG_START_TIME.paramKey, valueOrDefault(metadata.get(EventParam.EPG_START_TIME.paramKey)));
        params.put(EventParam.EPG_END_TIME.paramKey, valueOrDefault(metadata.get(EventParam.EPG_END_TIME.paramKey)));
        params.put(EventParam.IS_PROMOTIONAL.paramKey, valueOrDefault(metadata.get(EventParam.IS_PROMOTIONAL.paramKey)));
        params.put(positionKey.paramKey, valueOrDefault(metadata.get(positionKey.paramKey)));
        params.put(positionKey.paramKey, valueOrDefault(metadata.get(positionKey.paramKey)));
    }

    public final void addSessionParams(Map<String, String> params) {
        if (this.playSessionId != null && !"".equals(this.playSessionId)) {
            params.put(EventParam.PLAY_SESSION_KEY.paramKey, String.valueOf(this.playSessionId));
        }

        params.put(EventParam.TIME_STAMP.paramKey, String.valueOf(System.currentTimeMillis()));

        if (this.config != null) {
            params.put(EventParam.SESSION_KEY.paramKey, String.valueOf(this.config.session.authToken));
        }
    }

    /**
     * The session-wide values of a heartbeat: play session and session keys, versions and the
     * analytics id, the same ones recordEvent adds to each event.
     */
    public final void addBaseParams(Map<String, String> params) {
        addSessionParams(params);
        addVersionInfo(params);
        addAnalyticsId(params);
    }

    public final void addViewerParams(Map<String, String> params) {
        params.put(EventParam.USER_ID.paramKey, valueOrDefault(metadata.get(EventParam.USER_ID.paramKey)));
        params.put(EventParam.PROFILE_ID.paramKey, valueOrDefault(metadata.get(EventParam.PROFILE_ID.paramKey)));
    }

    public final void addAdParams(Map<String, String> params) {
        EventParam[] keys = {EventParam.AD_ID, EventParam.AD_TITLE, EventParam.AD_DURATION, EventParam.AD_POSITION, EventParam.AD_INDEX};
        for (EventParam key : keys) {
            params.put(key.paramKey, valueOrDefault(metadata.get(key.paramKey)));
        }
    }

    public String valueOrDefault(String value) {
        String newValue = "-1";
        if (value == null || value.length() <= 0) {
            newValue = "-1";
        } else {
            newValue = value;
        }
        return newValue;
    }

    public final void recordEvent(EventType eventType, Map<String, String> params) {
        EventType key = EventType.EVENT_TYPE;
        if (!AppConfig.quiet)
            Log.e("PlayerAnalytics", AppUtils.newStringBuilder(" Event Type :: ").append(eventType.paramKey).toString());
        params.put(key.paramKey, eventType.paramKey);
        this.addSessionParams(params);

        this.addVersionInfo(params);
        this.addAnalyticsId(params);
        this.addDeviceInfo(params);
        params.put(EventParam.PLAYER_STATE.paramKey, this.playerState.getStateName());

        // Event type "1" restarts the event counter
        if (eventType.paramKey.equalsIgnoreCase("1")) {
            this.addEventCounter(params, true);
        } else {
            this.addEventCounter(params, false);
        }
        this.addContentParams(params);
        params.put(EventParam.PROFILE_ID.paramKey, valueOrDefault(metadata.get(EventParam.PROFILE_ID.paramKey)));
        if (this.playSessionId != null) {
            final QueuedEvent event = new QueuedEvent(new LinkedHashMap<String, String>(), null);
            event.params.put(EventType.EVENT_OCCURENCE_TIME.paramKey, String.valueOf(System.currentTimeMillis()));
            event.params.putAll(params);
            this.queue.pending.offer(event);

            String eventPosted = event.params.get(key.paramKey);
            for (EventType eventtype : EventType.values()) {
                if (eventtype.paramKey.equals(eventPosted)) {
                    break;
                }
            }
        }
    }

    public final void applyConfig(final HeartbeatConfig config) {

        Log.e("Analytics", AppUtils.newStringBuilder("url").append(config.session.endpoint).toString());
        AppConfig.properties.setProperty("server.aggregation.point", config.session.endpoint);
        AppConfig.properties.setProperty("agent.auth.token", config.session.authToken);
        this.queue = EventQueue.instance.start();
        this.playerState.reset();
        this.config = config;
    }
}
