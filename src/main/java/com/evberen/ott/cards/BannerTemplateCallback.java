/*
 * Finishes a templated banner click once the bottom template lookup answers. If the template asks
 * for sign-in or subscription, it opens the bottom rendering dialog for the banner and tracks a
 * section-screen navigation event. Any other answer routes the banner much like the untemplated
 * click path, checking for a Player page type first and then deeplinks or a target fragment. On
 * failure it either still opens the dialog or shows a connectivity toast.
 */
package com.evberen.ott.cards;

import android.text.TextUtils;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.ContentType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import com.evberen.ottsdk.utils.ValidatorUtils;

public class BannerTemplateCallback implements OttApi.ApiCallback {
    /**
     * Supplies the banner and, through its presenter, the context, which must be a
     * FragmentActivity for navigation.
     */
    public final BannerClickListener clickListener;
    public final String template;
    public final String path;

    public BannerTemplateCallback(BannerClickListener clickListener, String template, String path) {
        this.clickListener = clickListener;
        this.template = template;
        this.path = path;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // When ValidatorUtils.hasInternet reports true, the dialog still opens with the unresolved template and
        // path, blank title and image. Otherwise only a connectivity toast is shown.
        if (ValidatorUtils.hasInternet(clickListener.adapter.context)) {
            AppNavigator.showBottomRenderingDialog((FragmentActivity) clickListener.adapter.context, template, path, "",
                "", NavScreen.SECTION_SCREEN, "Home_Menu", "", null);
        } else {
            Toast.makeText(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a BottomTemplateInfo whose data and both flags are non-null or the
        // check below throws; each flag matches "true" in any case.
        BottomTemplateInfo bottomTemplateInfo = (BottomTemplateInfo) data;
        Logger2.log("DEBUG", "PageType.getType(banner.getTarget().getPageType() + " + (clickListener.banner.getTarget() != null ? ContentType.fromValue(clickListener.banner.getTarget().getPageType()) : null));

        if ((bottomTemplateInfo.getData().getShow_signin().equalsIgnoreCase("true")) ||
            (bottomTemplateInfo.getData().getShow_subscribe().equalsIgnoreCase("true"))) {
            String title = null;
            String imageUrl = null;
            // The dialog gets the banner target path rather than the path captured at
            // construction; a banner without a target passes a null path.
            String api = clickListener.banner.getTarget() != null ? clickListener.banner.getTarget().getPath() : null;
            // Title and image stay null when the banner lacks them, and a null title also keeps
            // content_name out of the event map.
            if (clickListener.banner.getTitle() != null) {
                title = clickListener.banner.getTitle();
            }
            if (clickListener.banner.getImageUrl() != null) {
                imageUrl = clickListener.banner.getImageUrl();
            }
            AppNavigator.showBottomRenderingDialog((FragmentActivity) clickListener.adapter.context,
                template, api, title, imageUrl, NavScreen.SECTION_SCREEN, "Home_Menu", "", null);
            HashMap<String, String> map = new HashMap<>();
            // param_content_type is added only when the target's page attributes carry a content
            // type, so the event may be sent with an empty map.
            if (clickListener.banner.getTarget() != null && clickListener.banner.getTarget().getPageAttributes() != null) {
                if (clickListener.banner.getTarget().getPageAttributes().getContentType() != null) {
                    map.put("param_content_type", clickListener.banner.getTarget().getPageAttributes().getContentType());
                }
            }
            if (title != null) {
                map.put("content_name", title);
            }
            AnalyticsTracker.getInstance().trackNavEvent(NavScreen.SECTION_SCREEN, map);
        } else {
            // A banner without a target is not treated as a player page and falls through to the
            // branches below.
            if (clickListener.banner.getTarget() != null && ContentType.Player.equals(ContentType.fromValue(clickListener.banner.getTarget().getPageType()))) {
                // Both deeplink flags are tried in the same order as in BannerClickListener;
                // failing those, the player opens on the target path with an empty image URL
                // rather than the banner image.
                if (clickListener.banner.getTarget() != null && clickListener.banner.getTarget().getPageAttributes() != null && !TextUtils.isEmpty(clickListener.banner.getTarget().getPageAttributes().getIsDeeplinking()) && clickListener.banner.getTarget().getPageAttributes().getIsDeeplinking().equalsIgnoreCase("true") && !TextUtils.isEmpty(clickListener.banner.getTarget().getPath())) {
                    clickListener.adapter.navigateDeeplink(clickListener.banner.getTarget().getPath(), clickListener.banner.getTarget().getPath(), clickListener.banner.getTarget().getPageAttributes().getContentType());
                } else if (clickListener.banner.getTarget() != null && !TextUtils.isEmpty(clickListener.banner.getIsDeeplinking()) && clickListener.banner.getIsDeeplinking().equalsIgnoreCase("true") && !TextUtils.isEmpty(clickListener.banner.getTarget().getPath())) {
                    clickListener.adapter.navigateDeeplink(clickListener.banner.getTarget().getPath(), clickListener.banner.getTarget().getPath(),
                        clickListener.banner.getTarget().getPageAttributes() != null ? clickListener.banner.getTarget().getPageAttributes().getContentType() : null);
                } else {
                    AppNavigator.openPlayerWithMap((FragmentActivity) clickListener.adapter.context, "Banner", "", clickListener.banner.getTarget().getPath(), null);
                }
            } else {
                // Unlike the untemplated path, a /play/ path is not checked here, so a non-player
                // page without a deeplink always ends in showTargetFragment.
                if (clickListener.banner.getTarget() != null && clickListener.banner.getTarget().getPageAttributes() != null && !TextUtils.isEmpty(clickListener.banner.getTarget().getPageAttributes().getIsDeeplinking()) && clickListener.banner.getTarget().getPageAttributes().getIsDeeplinking().equalsIgnoreCase("true") && !TextUtils.isEmpty(clickListener.banner.getTarget().getPath())) {
                    clickListener.adapter.navigateDeeplink(clickListener.banner.getTarget().getPath(), clickListener.banner.getTarget().getPath(), clickListener.banner.getTarget().getPageAttributes().getContentType());
                } else if (clickListener.banner.getTarget() != null && !TextUtils.isEmpty(clickListener.banner.getIsDeeplinking()) && clickListener.banner.getIsDeeplinking().equalsIgnoreCase("true") && !TextUtils.isEmpty(clickListener.banner.getTarget().getPath())) {
                    clickListener.adapter.navigateDeeplink(clickListener.banner.getTarget().getPath(), clickListener.banner.getTarget().getPath(),
                        clickListener.banner.getTarget().getPageAttributes() != null ? clickListener.banner.getTarget().getPageAttributes().getContentType() : null);
                } else {
                    // An absent target or page type yields an empty content or page type string.
                    String contentTypeOrPageType = "";
                    if (clickListener.banner.getTarget() != null && clickListener.banner.getTarget().getPageType() != null) {
                        contentTypeOrPageType = clickListener.banner.getTarget().getPageType();
                    }
                    AppNavigator.showTargetFragment((FragmentActivity) clickListener.adapter.context, contentTypeOrPageType,
                        clickListener.banner, NavScreen.BANNERS, "Banner", clickListener.banner.getTitle());
                }
            }
        }
    }
}
