package app.player.tracking.model.keys;

/**
 * The event type codes sent to the QoS collector. EVENT_TYPE and EVENT_OCCURENCE_TIME are the keys
 * under which an event's type and time travel; the others are the type values. Event type "1"
 * (session init) restarts the event counter.
 */
public enum EventType {
    EVENT_TYPE("event_type"),
    EVENT_OCCURENCE_TIME("event_occurrence_time"),
    SESSION_INIT("1"),
    PLAYERLOAD("2"),
    PLAYBACK_STARTED("3"),
    PLAYBACK_PAUSE("4"),
    PLAYBACK_RESUME("5"),
    SEEK("6"),
    BUFFER_START("7"),
    BUFFER_END("8"),
    PLAYBACK_END("9"),
    ERROR("10"),
    HEART_BEAT("11"),
    ADSTARTED("12"),
    ADENDED("13"),
    ADSKIPED("14"),
    ADENDEDUSER("15");

    public final String paramKey;

    EventType(String paramKey) {
        this.paramKey = paramKey;
    }
}
