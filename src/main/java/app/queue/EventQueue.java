package app.queue;

import app.config.AppConfig;
import network.transport.NetworkClient;
import network.transport.Response;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public final class EventQueue {

    public final String aggregationUrl;
    public final AtomicInteger startCount;
    public final String authToken;
    public String analyticsId;

    public BlockingQueue<QueuedEvent> pending;
    public Map<String, Response> results;

    public ScheduledExecutorService scheduler;
    public WorkerState state;

    public static final EventQueue instance;

    static {
        Logger.getLogger(EventQueue.class.getSimpleName());
        instance = new EventQueue();
    }

    public EventQueue() {
        this.aggregationUrl = AppConfig.properties.getProperty("server.aggregation.point");
        this.startCount = new AtomicInteger(0);
        this.authToken = AppConfig.properties.getProperty("agent.auth.token");
        this.analyticsId = AppConfig.getAnalyticsId();

        this.results = new LinkedHashMap<String, Response>();
        this.state = WorkerState.STOPPED;
    }

    public static Response send(EventQueue queue, QueuedEvent event, String data) {

        Response response = null;
        try {
            if (AppConfig.properties.getProperty("http.default.method") != null && "POST".equals(AppConfig.properties.getProperty("http.default.method"))) {
                final Map<String, String> params = new HashMap<String, String>();
                params.put("data", data);
                params.put("akey", queue.authToken);
                params.put("analytics_id", queue.analyticsId);
                response = NetworkClient.httpPost(queue.aggregationUrl, params);
            } else {
                final String params = String.format("data=%s&akey=%s&analytics_id=%s", URLEncoder.encode(data, "UTF-8"), URLEncoder.encode(queue.authToken, "UTF-8"), URLEncoder.encode(queue.analyticsId, "UTF-8"));
                final String url = queue.aggregationUrl + "?" + params;
                response = NetworkClient.httpGet(url);
            }
        } catch (Throwable e) {
        }
        return response;
    }

    public EventQueue start() {

        if (this.state != WorkerState.RUNNING) {
            this.pending = new LinkedBlockingQueue<QueuedEvent>();
            this.scheduler = Executors.newScheduledThreadPool(1, new HeartBeatThreadFactory());
            QueueDrainer drainer = new QueueDrainer(EventQueue.this);
            this.scheduler.scheduleAtFixedRate(drainer, 500, 500, TimeUnit.MILLISECONDS);
            this.startCount.incrementAndGet();
            this.state = WorkerState.RUNNING;
        }

        return this;
    }
}
