/*
 * Handles a click on a banner's button by reading the banner at its fixed position and asking
 * OttApi for the template info of the banner's target path; BannerTemplateCallback handles the
 * reply.
 */
package com.evberen.ott.home.carousel;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Banner;

public class BannerClickListener implements View.OnClickListener {
    public final BannerPagerAdapter adapter;
    public final int position;

    public BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // clickLocked lives on the adapter, so any click on any page is ignored until
        // ClickGuardReset clears it 1000 ms later, whether or not the request has answered.
        if (!adapter.clickLocked) {
            adapter.clickLocked = true;
            Banner banner = adapter.banners.get(position);
            String template = banner.getTemplate();
            String target = banner.getTarget().getPath();
            // The adapter's context is cast to Activity, so the adapter must be built with an
            // Activity.
            OttApi.getBottomTemplateInfo2((Activity) adapter.context, template, target, new BannerTemplateCallback(this, banner, template));
            Logger2.b("e", "ButtonClicked" + position);
            new Handler().postDelayed(new ClickGuardReset(this), 1000);
        }
    }

}
