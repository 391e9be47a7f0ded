package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.config.AppConfig;
import network.transport.HeartBeat;

import java.util.concurrent.ScheduledExecutorService;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final AnalyticsSession session;

    public ActivityTracker(AnalyticsSession session) {
        this.session = session;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        session.activityVisible = true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        session.activityVisible = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        HeartBeat heartBeat = session.eventCounter;
        if (heartBeat != null) {
            ScheduledExecutorService executor = heartBeat.executor;
            if (executor != null) {
                executor.shutdownNow();
                heartBeat.executor = null;
            }
        }
        if (!AppConfig.quiet)
            Log.e("TAG", "Stopped Heart beat:");
        session.activityVisible = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        session.activityVisible = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        session.activityVisible = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        HeartBeat heartBeat = session.eventCounter;
        if (heartBeat != null) {
            ScheduledExecutorService executor = heartBeat.executor;
            if (executor != null) {
                executor.shutdownNow();
                heartBeat.executor = null;
            }
        }
        if (!AppConfig.quiet)
            Log.e("TAG", "Stopped Heart beat:");
        session.activityVisible = false;
    }

}
