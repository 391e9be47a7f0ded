package com.evberen.ott.callback;

/**
 * Empty marker interface; it declares no methods, so implementing it adds no behaviour.
 */
public interface ViewMarker {
}
