/*
 * Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2:extension-okhttp),
 * which no registry here serves: the factory of OkHttpDataSource with the (call factory, user
 * agent, transfer listener) constructor the app uses. Written for this app from its callers.
 */
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.Call;

/** Makes OkHttpDataSources over one OkHttp client, each with the user agent and the listener. */
public final class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private final Call.Factory callFactory;
    private final String userAgent;
    private final TransferListener listener;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, TransferListener listener) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        OkHttpDataSource dataSource = new OkHttpDataSource(callFactory, userAgent, defaultRequestProperties);
        if (listener != null) dataSource.addTransferListener(listener);
        return dataSource;
    }
}
