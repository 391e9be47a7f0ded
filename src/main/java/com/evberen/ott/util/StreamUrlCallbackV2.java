/*
 * Behaves like StreamUrlCallback: the stored callback is cast to
 * PlayerActivity.StreamResultListener and given either the stream response or the error.
 */
package com.evberen.ott.util;

import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.stream.StreamResponse;

public class StreamUrlCallbackV2 implements MediaCatalogManager.MediaCatalogCallback {

    /**
     * Must also implement PlayerActivity.StreamResultListener, or each result throws
     * ClassCastException.
     */
    public final PlayerUtils.PlayerCallback callback;

    public StreamUrlCallbackV2(PlayerUtils.PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        StreamResponse response = (StreamResponse) t;

        ((PlayerActivity.StreamResultListener) callback).onStreamSuccess(response);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        ((PlayerActivity.StreamResultListener) callback).onStreamFailure(error);
    }


}
