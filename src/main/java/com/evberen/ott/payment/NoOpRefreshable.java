package com.evberen.ott.payment;

import com.evberen.ott.player.callback.Refreshable;

/**
 * Refreshable that ignores refresh requests; the adapter argument is not kept.
 */
public class NoOpRefreshable implements Refreshable
{
    public NoOpRefreshable(PackageFragment.PackageAdapter adapter) {}

    @Override
    public void refresh()
    {
        /// do nothing!
    }
}
