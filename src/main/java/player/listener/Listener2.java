/*
 * Generic marker interface with no methods; the playback tracker casts its listener to
 * AnalyticsSession.
 */
package player.listener;

public interface Listener2<K, V> {
}
