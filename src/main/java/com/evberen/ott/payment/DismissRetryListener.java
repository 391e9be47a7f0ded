/*
 * Answers a retry prompt's refresh request with no action and keeps no reference to its argument.
 */
package com.evberen.ott.payment;

import com.evberen.ott.player.callback.Refreshable;

public class DismissRetryListener implements Refreshable {
    public DismissRetryListener(PackageRetryCallback packageRetryCallback) {

    }

    @Override
    public void refresh() {
        // no-op
    }
}
