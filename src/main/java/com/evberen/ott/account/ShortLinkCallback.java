package com.evberen.ott.account;

import android.os.Handler;
import android.widget.Toast;

import com.evberen.ott.model2.ShortLinkInfo;

import g.g.a.a.e.b.a;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a short-link response into QR code options and renders them on the main thread.
 */
public class ShortLinkCallback implements Callback<ShortLinkInfo> {
    public final AccountFragment fragment;

    public ShortLinkCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ShortLinkInfo> call, Throwable t) {
        Toast.makeText(fragment.context, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ShortLinkInfo> call, Response<ShortLinkInfo> response) {
        ShortLinkInfo shortLinkInfo = response.body();
        // An empty body is ignored, so the old QR image stays.
        if (shortLinkInfo != null) {
            String shortLink = shortLinkInfo.shortLink;
            a colorOptions = new a();
            colorOptions.c = -1;
            colorOptions.d = -16777216;
            colorOptions.b = -1;
            colorOptions.a = false;
            g.g.a.a.e.a qrOptions = new g.g.a.a.e.a();
            qrOptions.b(shortLink);
            // 800 px bitmap with a 20 px margin.
            qrOptions.b = 800;
            qrOptions.c = 20;
            qrOptions.e = 1.0F;
            qrOptions.d = true;
            qrOptions.a(colorOptions);
            new Handler().post(new QrBitmapRunnable(fragment, qrOptions));
        }
    }
}
