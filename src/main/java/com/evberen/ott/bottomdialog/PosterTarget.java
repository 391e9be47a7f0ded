/*
 * Scales a loaded poster bitmap and shows it in the owner's poster view, as a Glide target. When
 * the bitmap is narrower than the screen, it is scaled up to the full screen width and its height
 * is scaled by the same ratio. Wider or equal bitmaps are shown unchanged.
 */
package com.evberen.ott.bottomdialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import app.util.AppUtils;
import com.evberen.ott.util.Logger2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class PosterTarget extends CustomTarget<Bitmap> {

    public final BottomDialogFragment.ButtonState holder;

    public PosterTarget(BottomDialogFragment.ButtonState holder) {
        super();
        this.holder = holder;
    }

    /**
     * Does nothing, so the poster view keeps its last bitmap when Glide clears the load.
     */
    @Override
    public void onLoadCleared(Drawable errorDrawable) {

    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

        Bitmap bitmap = resource;
        // scale image to screen view
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // If the activity is null, the metrics stay at their defaults, with widthPixels 0, so the
        // width check below fails and the bitmap is shown unscaled.
        DisplayMetrics metrics = new DisplayMetrics();
        if (holder.owner.activity != null) {
            holder.owner.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        int viewWidth = metrics.widthPixels;
        if (bitmapWidth < viewWidth) {
            try {
                // Example: a 960x540 bitmap on a 1920-wide screen gives divider 0.5, so viewHeight
                // is 540 / 0.5 = 1080 and the result is 1920x1080.
                float divider = (float) bitmapWidth / viewWidth;
                // The divider is 0 only when the bitmap width is 0, which would otherwise give an
                // infinite height.
                if (divider != 0) {
                    int viewHeight = (int) (bitmapHeight / divider);
                    bitmap = Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight, false);
                }
            } catch (Exception e) {
                // If scaling throws, the error is logged and the unscaled bitmap is still shown
                // below.
                Logger2.log("Exception occured", AppUtils.newStringBuilder("here").append(e.getMessage()).toString());
            }
        }
        holder.owner.posterView.setImageBitmap(bitmap);

    }

}
