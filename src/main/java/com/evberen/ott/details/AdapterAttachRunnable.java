package com.evberen.ott.details;

import androidx.leanback.widget.ArrayObjectAdapter;

import f.p.p.v;

/**
 * Runs on the UI thread to give the grid fragment a fresh profile adapter.
 */
public class AdapterAttachRunnable implements Runnable{
    public final ContentListCallback owner;

    public AdapterAttachRunnable(ContentListCallback g) {
        owner = g;
    }

    @Override
    public void run() {
        owner.owner.rowsAdapter = new ArrayObjectAdapter(owner.owner.presenter);
        v gridFragment = owner.owner.gridFragment;
        gridFragment.w = owner.owner.rowsAdapter;
        // Called after the adapter is assigned, so the grid is rebound to the new adapter.
        gridFragment.R();
    }
}
