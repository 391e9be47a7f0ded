package app.session;

public class HeartbeatConfig {

    public final AnalyticsSession session;

    public HeartbeatConfig(AnalyticsSession session) {
        super();
        this.session = session;
    }

    public Long getHeartbeatRate() {
        return Long.parseLong(session.heartbeatRate);
    }
}
