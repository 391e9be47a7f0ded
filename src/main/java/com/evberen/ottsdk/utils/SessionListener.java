package com.evberen.ottsdk.utils;

import com.evberen.ottsdk.model.Error;

/**
 * Told when the server answers 401 for a logged-in user, after the stored user was cleared.
 */
public interface SessionListener {
    void onSessionExpired(Error error);
}
