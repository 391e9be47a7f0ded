package com.evberen.ottsdk.utils;

/**
 * The one setting that points every host the code names at another server: the system property
 * ott.host (scheme, host and port, e.g. http://127.0.0.1:8080). Unset, each address stays as the
 * code gives it.
 */
public final class Hosts {
    private Hosts() {
    }

    public static String of(String url) {
        String host = System.getProperty("ott.host");
        if (url == null || host == null || host.isEmpty()) {
            return url;
        }
        return url.trim().replaceFirst("^[A-Za-z]+://[^/?#]*", host);
    }
}
