package app.session;

import com.evberen.ottsdk.utils.Hosts;
import android.content.Context;

import app.config.AppConfig;
import app.util.AppUtils;
import com.evberen.ott.util.AnalyticsInitializer;
import network.transport.ApiRequestTask;
import player.listener.Listener2;

import java.util.logging.Logger;

public abstract class SessionStarter {

    static {
        Logger.getLogger(SessionStarter.class.getSimpleName());
    }

    public static final Listener2<String, String> startSession(Context context, final PlaybackTracker playBackTracker, final boolean quiet, final String analyticsID,
            final String authToken, AnalyticsInitializer listener) {
        AnalyticsSession session = new AnalyticsSession(context, playBackTracker);
        session.authToken = authToken;
        session.listener = listener;
        AppConfig.quiet = quiet;

        AppConfig.properties.setProperty("http.default.method", "POST");
        AppConfig.properties.setProperty("agent.analytics.id", analyticsID);
        final Long firstLaunch;
        session.endpoint = context.getSharedPreferences("EvbeRenAnalyticsPreferences", Context.MODE_PRIVATE).getString("endpint", "");
        session.heartbeatRate = context.getSharedPreferences("EvbeRenAnalyticsPreferences", Context.MODE_PRIVATE).getString("heartbeat", "0");

        // The config is fetched on first launch, once a day has passed, or when no endpoint is stored
        firstLaunch = context.getSharedPreferences("EvbeRenAnalyticsPreferences", Context.MODE_PRIVATE).getLong("date_firstlaunch", 0);
        if (firstLaunch == 0) {
            Long currentTime = System.currentTimeMillis();
            context.getSharedPreferences("EvbeRenAnalyticsPreferences", Context.MODE_PRIVATE).edit().putLong("date_firstlaunch", currentTime).commit();
            new ApiRequestTask(session.responseHandler).execute(AppUtils.appendTwoToBuilder(new StringBuilder(), Hosts.of(quiet ? AppConfig.cdnEndpointUrl : AppConfig.ipEndpointUrl), analyticsID));
        } else if (System.currentTimeMillis() >= (firstLaunch + 86400000)) {
            new ApiRequestTask(session.responseHandler).execute(AppUtils.appendTwoToBuilder(new StringBuilder(), Hosts.of(quiet ? AppConfig.cdnEndpointUrl : AppConfig.ipEndpointUrl), analyticsID));
        } else {
            if (session.endpoint != null && session.endpoint.length() > 0) {
                if (session.heartbeatRate != null && session.heartbeatRate.length() < 2) {
                    session.heartbeatRate = "20";
                }
                session.listener.onInitSuccess();
                HeartbeatConfig config = new HeartbeatConfig(session);
                session.applyConfig(config);

            } else
                new ApiRequestTask(session.responseHandler).execute(AppUtils.appendTwoToBuilder(new StringBuilder(), Hosts.of(quiet ? AppConfig.cdnEndpointUrl : AppConfig.ipEndpointUrl), analyticsID));
        }
        return session;
    }
}
