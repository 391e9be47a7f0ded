/*
 * Receives a bitmap that Glide loaded for one grid cell and stores it in the grid's image cache
 * under the cell title. It then forces a redraw and layout, and drops the pending-request entry
 * for that title.
 */
package com.evberen.ott.epg.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.evberen.ott.guide.program.model.ProgramSection;
import com.evberen.ott.ui.fragment.tvguide.newepg.EPGGridView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class CellImageTarget extends CustomTarget<Bitmap> {
    public final EPGGridView gridView;
    public final ProgramSection cell;

    public CellImageTarget(EPGGridView gridView, ProgramSection cell) {
        this.gridView = gridView;
        this.cell = cell;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
        gridView.channelImageCache.put(cell.title, resource);
        gridView.invalidate();
        gridView.requestLayout();
        // The request entry is cleared only after the bitmap is in the cache. Clearing a load does
        // nothing in this class.
        gridView.channelImageRequests.remove(cell.title);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
