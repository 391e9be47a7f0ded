package com.evberen.ott.details;

import android.os.Handler;
import android.widget.Toast;

import com.evberen.ott.model2.ShortLinkInfo;
import com.evberen.ott.util.Logger2;

import m.i1;
import m.j_2;
import m.m_2;

/**
 * Turns a short link into render options and draws them on the share screen.
 */
public class ShareLinkCallback implements m_2<ShortLinkInfo> {

    public final OffersPlansFragment shareFragment;

    public ShareLinkCallback(OffersPlansFragment fragment) {
        this.shareFragment = fragment;
    }

    @Override
    public void onResponse(j_2<ShortLinkInfo> call, i1<ShortLinkInfo> response) {
        ShortLinkInfo shortLinkInfo = response.b;
        Logger2.debug("DEBUG", "link "+ response.b);
        // A response with an empty body does nothing, and no error is shown.
        if (shortLinkInfo != null) {
            String shortLink = shortLinkInfo.shortLink;
            g.g.a.a.e.b.a colorOptions = new g.g.a.a.e.b.a();
            // The colour fields are ARGB ints: -1 is 0xFFFFFFFF (opaque white) and -16777216 is
            // 0xFF000000 (opaque black).
            colorOptions.c = -1;
            colorOptions.d = -16777216;
            colorOptions.b = -1;
            colorOptions.a = false;
            g.g.a.a.e.a renderOptions = new g.g.a.a.e.a();
            renderOptions.b(shortLink);
            renderOptions.b = 800;
            renderOptions.c = 20;
            renderOptions.e = 1.0F;
            renderOptions.d = true;
            renderOptions.a(colorOptions);
            // Posted to a Handler, so rendering runs on the looper of the thread that created it.
            new Handler().post(new RenderShortLinkRunnable(shareFragment, renderOptions));
        }
    }

    @Override
    public void onFailure(j_2<ShortLinkInfo> call, Throwable t) {
        Toast.makeText(shareFragment.activity, "Error Occurred", Toast.LENGTH_SHORT).show();
    }
}
