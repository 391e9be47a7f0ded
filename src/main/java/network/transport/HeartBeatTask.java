/*
 * Sends one heartbeat per run. It fills the shared parameter map with the tracker's state,
 * position, duration and bitrate, a timestamp and the next counter value. It then serialises the
 * map to JSON, sends it as a GET query to the configured aggregation point, and sets lastSendOk to
 * whether the reply had status 200.
 */
package network.transport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.AppConfig;
import app.player.tracking.model.keys.EventParam;
import app.player.tracking.model.keys.EventType;

public class HeartBeatTask
        implements Runnable {
    public final HeartBeat owner;
    public final Map params;

    public HeartBeatTask(HeartBeat owner, Map params) {
        this.owner = owner;
        this.params = params;
    }

    public void run() {
        EventParam log = EventParam.EVENT_COUNTER;
        // The map given at scheduling is written in place on every run, so these keys overwrite
        // earlier values, and any other keys the caller put in are sent as well.
        params.put(EventType.EVENT_TYPE.paramKey, EventType.HEART_BEAT.paramKey);
        params.put(EventParam.PLAYER_STATE.paramKey, owner.tracker.getStateName());
        params.put(EventParam.PLAYER_POSITION.paramKey, String.valueOf(owner.tracker.position));
        params.put(EventParam.VIDEO_LENGTH.paramKey, String.valueOf(owner.tracker.duration));
        params.put(EventParam.TIME_STAMP.paramKey, String.valueOf(System.currentTimeMillis()));
        params.put(EventParam.BIT_RATE.paramKey, String.valueOf(owner.tracker.bitRate));
        // After stop has nulled the counter, a new one starts at 0, so the next beat is numbered
        // 1.
        if (owner.eventCounter != null) {
            params.put(log.paramKey, String.valueOf(owner.eventCounter.incrementAndGet()));
        } else {
            ((HeartBeat) owner).eventCounter = new AtomicInteger(0);
            params.put(log.paramKey, String.valueOf(((HeartBeat) owner).eventCounter.incrementAndGet()));
        }
        String payload = NetworkClient.toJson(params);
        try {
            // Once the executor has been nulled the request is skipped and lastSendOk keeps its
            // previous value.
            if (owner.executor != null) {
                Response response = NetworkClient.httpGet(AppConfig.properties.getProperty("server.aggregation.point")
                        + "?data=" + URLEncoder.encode(payload, "UTF-8") + "&analytics_id=" +
                        URLEncoder.encode(AppConfig.getAnalyticsId(), "UTF-8"));
                if ((response != null) &&
                        (response.isSuccess())) {
                    owner.lastSendOk = true;
                } else {
                    owner.lastSendOk = false;
                }
            }

        } catch (UnsupportedEncodingException ex) {
            owner.lastSendOk = false;
        }
    }
}
