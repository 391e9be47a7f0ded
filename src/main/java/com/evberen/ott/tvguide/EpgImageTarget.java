package com.evberen.ott.tvguide;

import android.graphics.Bitmap;

import com.evberen.ott.ui.fragment.tvguide.EPG;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded bitmap for one EPG image key and hands it to the EPG view's cache.
 */
public class EpgImageTarget extends CustomTarget<Bitmap> {
    public final EPG epg;
    public final String key;

    public EpgImageTarget(EPG epg, String key) {
        this.epg = epg;
        this.key = key;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        epg.bitmapCache.put(key, bitmap);
        epg.invalidate();
        epg.requestLayout();
        // The key leaves imageCallbacks only after the bitmap is cached, so a load for the same key
        // is never seen as both done and missing.
        epg.imageCallbacks.remove(key);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
