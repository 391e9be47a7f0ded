package app.session;

import com.evberen.ottsdk.utils.Hosts;
import android.util.Log;

import app.config.AppConfig;
import com.evberen.ott.util.Logger2;
import network.transport.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponseHandler {

    public final AnalyticsSession session;

    public ConfigResponseHandler(AnalyticsSession session) {
        super();
        this.session = session;
    }

    public void handleResponse(String response) {
        try {
            JSONObject configObj = new JSONObject(response);
            if (configObj.has("hb_rate"))
                session.heartbeatRate = configObj.getString("hb_rate");

            session.endpoint = configObj.has("collector_api") ? "http://" + configObj.getString("collector_api") : "";

            if (!AppConfig.quiet)
                Log.e("Player Analytics", "Is Activity exists?" + session.activityVisible);

            if (session.context != null) {
                PrefsHelper.savePreference(session.context, "EvbeRenAnalyticsPreferences", "endpint", session.endpoint);
                PrefsHelper.savePreference(session.context, "EvbeRenAnalyticsPreferences", "heartbeat", session.heartbeatRate);
                session.applyConfig(new HeartbeatConfig(session));
                if (session.listener != null) {
                    session.listener.onInitSuccess();
                }
            } else if (session.listener != null) {
                Logger2.log("OTTAnalytics", "initSDK#error: init failed");
            }
        } catch (JSONException e) {
            session.heartbeatRate = "20";
            session.endpoint = Hosts.of("http://ace.api.analytics-cdn.example/analytics/partner");
            PrefsHelper.savePreference(session.context, "EvbeRenAnalyticsPreferences", "endpint", session.endpoint);
            PrefsHelper.savePreference(session.context, "EvbeRenAnalyticsPreferences", "heartbeat", session.heartbeatRate);
            session.applyConfig(new HeartbeatConfig(session));

            if (session.listener != null)
                session.listener.onInitSuccess();
        }
    }
}
