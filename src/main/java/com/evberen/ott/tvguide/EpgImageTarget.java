package com.evberen.ott.tvguide;

import android.graphics.Bitmap;

import com.evberen.ott.ui.fragment.tvguide.EPG;

import g.c.a.y.l.i_2;
import g.c.a.y.m.f_2;

/**
 * Receives a loaded bitmap for one EPG image key and hands it to the EPG view's cache.
 */
public class EpgImageTarget extends i_2 {
    public final EPG epg;
    public final String key;

    public EpgImageTarget(EPG epg, String key) {
        this.epg = epg;
        this.key = key;
    }

    @Override
    public void b(Object resource, f_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        epg.bitmapCache.put(key, bitmap);
        epg.invalidate();
        epg.requestLayout();
        // The key leaves pendingLoads only after the bitmap is cached, so a load for the same key
        // is never seen as both done and missing.
        epg.pendingLoads.remove(key);
    }
}
