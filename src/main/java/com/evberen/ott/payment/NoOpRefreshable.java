package com.evberen.ott.payment;

import com.evberen.ott.player.callback.Refreshable;

/**
 * Refreshable that ignores refresh requests; the callback argument is not kept.
 */
public class NoOpRefreshable implements Refreshable
{
    public NoOpRefreshable(PackageLoadCallback callback) {}

    @Override
    public void refresh()
    {
        /// do nothing!
    }
}
