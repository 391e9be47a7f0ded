/*
 * Result of an HTTP call that can report whether it succeeded.
 */
package network.transport;

public interface Response {
    boolean isSuccess();
}
