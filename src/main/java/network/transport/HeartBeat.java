/*
 * Runs the periodic heartbeat. start creates a one-thread scheduler and schedules a HeartBeatTask,
 * which reads the tracker stored here and numbers each beat from eventCounter.
 * PlaybackTracker.stop shuts the executor down and nulls both it and the counter.
 */
package network.transport;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import app.queue.HeartBeatThreadFactory;
import app.session.HeartbeatConfig;
import app.session.PlaybackTracker;

public final class HeartBeat {
    public static final HeartBeat instance;
    public PlaybackTracker tracker;
    public RunState runState;
    public ScheduledExecutorService executor;
    public AtomicInteger eventCounter;
    public Boolean lastSendOk;

    static {
        Logger.getLogger(HeartBeat.class.getSimpleName());
        instance = new HeartBeat();
    }

    public HeartBeat() {
        eventCounter = new AtomicInteger(0);
        runState = RunState.STOPPED;
    }

    public void start(HeartbeatConfig config, PlaybackTracker tracker, Map params) {
        // Returns while an executor exists, so repeat calls schedule no second task until stop
        // clears it.
        if (executor != null) {
            return;
        }
        int br = 1;
        executor = Executors.newScheduledThreadPool(br, new HeartBeatThreadFactory());
        // The rate is in seconds and defaults to 120 when the config gives none; the first beat
        // fires after one second.
        long period = (config.getHeartbeatRate() == null) ? 120L : config.getHeartbeatRate();
        this.tracker = tracker;
        if (runState != RunState.RUNNING) {
            Runnable timerTask = new HeartBeatTask(this, params);
            executor.scheduleAtFixedRate(timerTask, 1L, period,
                    TimeUnit.SECONDS);
        }
    }

}
