package app.queue;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of the analytics schedulers (event queue, heartbeats): daemon threads, so a
 * pending heartbeat never keeps the process alive, named by their number.
 */
public class HeartBeatThreadFactory implements ThreadFactory {

    private static final AtomicInteger count = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "heartbeat-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
