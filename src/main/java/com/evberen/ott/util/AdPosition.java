/*
 * Where an ad plays relative to the content: before, during or after it.
 */
package com.evberen.ott.util;

public enum  AdPosition {
    PREROLL,
    MIDROLL,
    POSTROLL
}
