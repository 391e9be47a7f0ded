/*
 * On click, shows the host's browse-fragment progress when that fragment exists, then has the host
 * reload its data.
 */
package com.evberen.ott.account;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final AccountFragment host;

    public ActionClickListener(AccountFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.browseFragment != null) {
            host.browseFragment.showProgress();
        }
        host.loadData();
    }
}
