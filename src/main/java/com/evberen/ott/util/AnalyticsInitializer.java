/*
 * Writes one fixed log line under the "OTTAnalytics" tag each time onInitSuccess is called.
 */
package com.evberen.ott.util;

public class AnalyticsInitializer {
    public void onInitSuccess() {
        Logger2.log("OTTAnalytics", "initSDK#onSuccess");
    }
}
