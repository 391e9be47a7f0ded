/*
 * Handles the short-link request for the account screen. A failure shows its message as a toast. A
 * successful body becomes render options for a QR code of the short link, which are handed to
 * QrBitmapRunnable through a Handler.
 */
package com.evberen.ott.account;

import android.os.Handler;
import android.widget.Toast;

import com.evberen.ott.model.ShortLinkInfo;

import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.color.Color;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortLinkCallback implements Callback<ShortLinkInfo> {
    public final AccountFragment fragment;

    public ShortLinkCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ShortLinkInfo> call, Throwable t) {
        Toast.makeText(fragment.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ShortLinkInfo> call, Response<ShortLinkInfo> response) {
        ShortLinkInfo shortLinkInfo = response.body();
        // A null body, such as from an unsuccessful HTTP response, produces no QR code and no
        // message.
        if (shortLinkInfo != null) {
            String shortLink = shortLinkInfo.shortLink;
            // Auto colouring is turned off, so the three explicitly set colour values are the ones
            // used.
            Color colorOptions = new Color();
            colorOptions.setLight(-1);
            colorOptions.setDark(-16777216);
            colorOptions.setBackground(-1);
            colorOptions.setAuto(false);
            RenderOption qrOptions = new RenderOption();
            qrOptions.setContent(shortLink);
            // Renders at 800 pixels with a 20-pixel border and pattern scale 1, and clears the
            // border area.
            qrOptions.setSize(800);
            qrOptions.setBorderWidth(20);
            qrOptions.setPatternScale(1.0F);
            qrOptions.setClearBorder(true);
            qrOptions.setColor(colorOptions);
            // A Handler made without a looper binds to the calling thread's looper, so the render
            // runs later on that same thread.
            new Handler().post(new QrBitmapRunnable(fragment, qrOptions));
        }
    }
}
