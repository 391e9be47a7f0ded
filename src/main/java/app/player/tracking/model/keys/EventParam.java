package app.player.tracking.model.keys;

/**
 * Keys of the parameters that the QoS analytics events and heartbeats carry. One set for the
 * session, the tracker and the heartbeat (formerly also named Parameters and event.model.EventParam).
 */
public enum EventParam {
    ANALYTICS_ID("analytics_id"),
    ANALYTICS_VERSION("analytics_version"),
    APP_VERSION("app_version"),
    DEVICE_OS("device_os"),
    DEVICE_OS_VERSION("device_os_version"),
    DEVICE_BRAND("device_brand"),
    DEVICE_MODEL("device_model"),
    DEVICE_TYPE("device_type"),
    DEVICE_CLIENT("device_client"),
    BOX_ID("box_id"),
    CONNECTION_TYPE("connection_type"),
    CARRIER("carrier"),
    EVENT_COUNTER("event_counter"),
    EVENT_MESSAGE("event_message"),
    TIME_STAMP("time_stamp"),
    PLAY_SESSION_KEY("play_session_key"),
    SESSION_KEY("session_key"),
    PLAYER_NAME("player_name"),
    PLAYER_VERSION("player_version"),
    PLAYER_STATE("player_state"),
    PLAYER_POSITION("player_position"),
    START_TIME_POSITION("start_time_position"),
    END_TIME_POSITION("end_time_position"),
    VIDEO_LENGTH("video_length"),
    BIT_RATE("bit_rate"),
    PRODUCT_NAME("product_name"),
    VENDOR_ID("vendor_id"),
    USER_ID("user_id"),
    PROFILE_ID("profile_id"),
    CONTENT_TYPE("content_type"),
    CHANNEL_ID("channel_id"),
    PROGRAM_ID("program_id"),
    METADATA_ID("metadata_id"),
    CUSTOM_METADATA("custom_metadata"),
    EPG_START_TIME("epg_start_time"),
    EPG_END_TIME("epg_end_time"),
    IS_PROMOTIONAL("is_promotional"),
    VOD_STREAM_POSITION("vod_stream_position"),
    AD_TYPE("ad_type"),
    AD_ID("ad_id"),
    AD_TITLE("ad_title"),
    AD_DURATION("ad_duration"),
    AD_POSITION("ad_position"),
    AD_INDEX("ad_index");

    public final String paramKey;

    EventParam(String paramKey) {
        this.paramKey = paramKey;
    }
}
