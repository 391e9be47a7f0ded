package com.evberen.ott.epg.adapter;

import android.content.Context;

import g.c.a.a0.i_2;
import g.c.a.n;
import g.c.a.y.l.c;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class ImageLoader {

    public static final DateTimeFormatter TIME_FORMAT = DateTimeFormat.forPattern("hh:mm a");

    /**
     * Loads a logo into the target with defaultImage as both placeholder and error image, resized
     * to width by height.
     */
    public static void loadImage(final Context context, String imageLogoUrl, int width, int height, final g.c.a.y.l.a target, int defaultImage) {

        // With a null target no request is made.
        if (target != null) {
            n request = g.c.a.b.e(context)
                    .j()
                    .L(imageLogoUrl)
                    .h(defaultImage)
                    .m(defaultImage)
                    .l(width, height);
            request.J(target, null, request, i_2.a);
        }
    }

    /**
     * Same load as loadImage, but for a custom target that can receive the decoded bitmap.
     */
    public static void loadImageTarget(final Context context, String imageLogoUrl, int width, int height, final c target, int defaultImage) {

        if (target != null) {
            n request = g.c.a.b.e(context)
                    .j()
                    .m(defaultImage)
                    .l(width, height).L(imageLogoUrl).h(defaultImage);
            request.J(target, null, request, i_2.a);
        }
    }
}
