/*
 * An empty type that ChannelAdapter implements; it declares no methods.
 */
package com.evberen.ott.epg.model;

public interface ChannelSource {
}
