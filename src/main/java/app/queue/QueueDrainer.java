package app.queue;

import network.transport.NetworkClient;
import network.transport.Response;

public class QueueDrainer implements Runnable {

    public final EventQueue queue;

    public QueueDrainer(EventQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            int counter = 0;
            Response response = null;
            QueuedEvent event = queue.pending.poll();
            // Sends at most 10 queued events per run
            while (event != null && counter < 10) {
                ++counter;
                final String data = NetworkClient.toJson(event.params);
                response = EventQueue.send(queue, event, data);
                if (response != null && response.isSuccess() && event.key != null && !"".equals(event.key)) {
                    queue.results.put(event.key, response);
                }
                event = queue.pending.poll();
            }
        } catch (Throwable e) {
        }
    }
}
