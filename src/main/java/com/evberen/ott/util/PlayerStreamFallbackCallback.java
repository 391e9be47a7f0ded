/*
 * Forwards a fallback stream request's result to the player listener, just as PlayerStreamCallback
 * does. The listener must implement PlayerActivity.StreamResultListener, and a success payload
 * must be a StreamResponse, or the casts throw ClassCastException.
 */
package com.evberen.ott.util;

import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.stream.StreamResponse;

public class PlayerStreamFallbackCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final PlayerUtils.PlayerCallback listener;

    public PlayerStreamFallbackCallback(PlayerUtils.PlayerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        ((PlayerActivity.StreamResultListener) listener).onStreamFailure(error);
    }

    @Override
    public void onSuccess(Object obj) {
        StreamResponse sr = (StreamResponse) obj;
        ((PlayerActivity.StreamResultListener) listener).onStreamSuccess(sr);
    }
}
