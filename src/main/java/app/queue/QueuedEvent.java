package app.queue;

import java.util.Map;

public final class QueuedEvent {

    public final Map<String, String> params;

    public final String key;

    public QueuedEvent(Map<String, String> params, String key) {
        this.params = params;
        this.key = key;
    }
}
