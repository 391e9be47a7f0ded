/*
 * Runs on the UI thread to give the profile fragment a new ArrayObjectAdapter, built from its
 * current presenter, and attaches it to the grid fragment.
 */
package com.evberen.ott.details;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;

public class AdapterAttachRunnable implements Runnable{
    public final ContentListCallback owner;

    public AdapterAttachRunnable(ContentListCallback g) {
        owner = g;
    }

    @Override
    public void run() {
        // Any previous adapter is replaced, so presenter must be set before this runs;
        // ContentListCallback sets it just before posting this runnable.
        owner.owner.rowsAdapter = new ArrayObjectAdapter(owner.owner.presenter);
        VerticalGridSupportFragment gridFragment = owner.owner.gridFragment;
        gridFragment.setAdapter(owner.owner.rowsAdapter);
    }
}
