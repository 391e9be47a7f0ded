package app.queue;

public enum WorkerState {
    RUNNING, STOPPED
}
