/*
 * Run flag that HeartBeat checks before scheduling its task; it starts as STOPPED.
 */
package network.transport;

public enum RunState {
    RUNNING,
    STOPPED;

    private RunState() {
    }
}
