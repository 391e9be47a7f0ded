/*
 * Decides where a banner click leads once the template info arrives. When the reply asks for
 * sign-in or a subscription, it opens the bottom rendering dialog for the banner's target and
 * records a navigation event. Otherwise, for player targets only, it either launches the partner
 * network's app or opens the in-app player. Other page types and failed requests change nothing.
 */
package com.evberen.ott.home.carousel;

import android.app.Activity;

import com.evberen.ott.constants.ContentType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public class BannerTemplateCallback implements OttApi.ApiCallback {
    public final BannerClickListener clickListener;
    public final Banner banner;
    public final String template;

    public BannerTemplateCallback(BannerClickListener clickListener, Banner banner, String template) {
        this.clickListener = clickListener;
        this.banner = banner;
        this.template = template;
    }

    @Override
    public void onSuccess(Object response) {
        BottomTemplateInfo bottomTemplateInfo = (BottomTemplateInfo) response;
        // Each flag is a string that matches "true" in any letter case; both flags are read
        // without a null check, so the response must carry them.
        if ((bottomTemplateInfo.getData().getShow_signin().equalsIgnoreCase("true") || bottomTemplateInfo.getData().getShow_subscribe().equalsIgnoreCase("true"))) {
            String imageUrl;
            String title;
            String ghref = banner.getTarget().getPath();
            // Both branches leave title equal to getTitle(), null included; imageUrl below works
            // the same way.
            if (banner.getTitle() != null) {
                title = banner.getTitle();
            }else {
                title =  null;
            }
            if (banner.getImageUrl() != null) {
                imageUrl = banner.getImageUrl();
            } else {
                imageUrl =  null;
            }
            AppNavigator.showBottomRenderingDialog( (FragmentActivity) clickListener.adapter.context,
                    template,
                    ghref,
                    title,
                    imageUrl,
                    NavScreen.SECTION_SCREEN,
                    "Search_Page", "", null
            );
            HashMap<String, String> params = new HashMap<>();
            // The content type is added only when the page attributes and their content type
            // exist, and content_name only when a title exists.
            if (banner.getTarget().getPageAttributes() != null && banner.getTarget().getPageAttributes().getContentType() != null) {
                params.put("param_content_type", banner.getTarget().getPageAttributes().getContentType());
            }
            if (title != null) {
                params.put("content_name", title);
            }
            AnalyticsTracker.getInstance().trackNavEvent(NavScreen.SECTION_SCREEN, params);
        } else {
            if (ContentType.Player.equals(ContentType.fromValue(banner.getTarget().getPageType()))) {
                // The network app opens only when the banner has a deeplink URL and a network id,
                // and the network found for that id allows deep linking; otherwise the built-in
                // player opens the target path.
                if (banner.getDeeplinkUrl() != null && banner.getNetworkId() != null && AppNavigator.findNetworkById((Activity) clickListener.adapter.context, banner.getNetworkId()).getIsDeepLinking()) {
                    // A fixed network name and "vod" are passed along with the target path, not
                    // the banner's deeplink URL.
                    AppNavigator.launchNetworkApp(clickListener.adapter.context, "zee5", "vod", "", banner.getNetworkId(), banner.getTarget().getPath());
                } else {
                    AppNavigator.openPlayerWithMap((FragmentActivity) clickListener.adapter.context, "Banner", "", banner.getTarget().getPath(), null);
                }
            }
        }    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {

    }

}
