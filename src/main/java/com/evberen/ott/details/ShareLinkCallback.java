/*
 * Receives the short link for a share request and turns it into QR-code render options, which go
 * to a BitmapLoaderRunnable posted for the OffersPlansFragment. A failed call shows an error toast
 * instead.
 */
package com.evberen.ott.details;

import android.os.Handler;
import android.widget.Toast;

import com.evberen.ott.model.ShortLinkInfo;
import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.color.Color;
import com.evberen.ott.util.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkCallback implements Callback<ShortLinkInfo> {

    public final OffersPlansFragment shareFragment;

    public ShareLinkCallback(OffersPlansFragment fragment) {
        this.shareFragment = fragment;
    }

    @Override
    public void onResponse(Call<ShortLinkInfo> call, Response<ShortLinkInfo> response) {
        ShortLinkInfo shortLinkInfo = response.body();
        Logger2.debug("DEBUG", "link "+ response.body());
        // A null body, as Retrofit gives for an unsuccessful HTTP response, produces no QR code
        // and no message.
        if (shortLinkInfo != null) {
            String shortLink = shortLinkInfo.shortLink;
            Color colorOptions = new Color();
            // The colors are ARGB ints: -1 is opaque white and -16777216 is opaque black, so the
            // code is drawn black on white with automatic coloring turned off.
            colorOptions.setLight(-1);
            colorOptions.setDark(-16777216);
            colorOptions.setBackground(-1);
            colorOptions.setAuto(false);
            RenderOption renderOptions = new RenderOption();
            renderOptions.setContent(shortLink);
            // The code is rendered at size 800 with a border width of 20, a pattern scale of 1.0
            // and a cleared border.
            renderOptions.setSize(800);
            renderOptions.setBorderWidth(20);
            renderOptions.setPatternScale(1.0F);
            renderOptions.setClearBorder(true);
            renderOptions.setColor(colorOptions);
            // Retrofit on Android delivers callbacks on the main thread, so the runnable is queued
            // on the main looper.
            new Handler().post(new BitmapLoaderRunnable(shareFragment, renderOptions));
        }
    }

    @Override
    public void onFailure(Call<ShortLinkInfo> call, Throwable t) {
        // The toast uses the fragment's activity field as its context.
        Toast.makeText(shareFragment.activity, "Error Occurred", Toast.LENGTH_SHORT).show();
    }
}
