/*
 * Holds a shared 12-hour clock format and two helpers that ask Glide to decode an image URL into a
 * bitmap of the given width and height. The default drawable shows while loading and on error, and
 * the result goes to the given target. Both helpers do nothing when the target is null.
 */
package com.evberen.ott.epg.adapter;

import android.content.Context;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class ImageLoader {

    /**
     * The pattern "hh:mm a" gives a 12-hour time with an AM/PM marker, for example 09:05 PM.
     */
    public static final DateTimeFormatter TIME_FORMAT = DateTimeFormat.forPattern("hh:mm a");

    public static void loadImage(final Context context, String imageLogoUrl, int width, int height, final Target<Bitmap> target, int defaultImage) {

        if (target != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(imageLogoUrl)
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .override(width, height)
                    .into(target);
        }
    }

    public static void loadImageTarget(final Context context, String imageLogoUrl, int width, int height, final CustomTarget<Bitmap> target, int defaultImage) {

        if (target != null) {
            Glide.with(context)
                    .asBitmap()
                    .error(defaultImage)
                    .override(width, height).load(imageLogoUrl).placeholder(defaultImage)
                    .into(target);
        }
    }
}
