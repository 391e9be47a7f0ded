package app.session;

import java.util.Map;

public class HeartbeatTask implements Runnable {

    public final AnalyticsSession session;

    public final Map params;

    public HeartbeatTask(AnalyticsSession session, Map params) {
        this.session = session;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            if (session.playSessionId == null || "".equals(session.playSessionId) || session.heartbeatExecutor == null)
                return;

            session.eventCounter.start(session.config, session.playerState, this.params);

        } catch (Throwable e) {
        }
    }
}
