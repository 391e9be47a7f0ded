/*
 * Handles a click on a carousel banner's button. Repeat clicks are dropped through the presenter's
 * clickInProgress flag. It then records tracking state and a carousel-click analytics event, and
 * chooses a destination. A banner with a template starts an asynchronous template lookup, and
 * BannerTemplateCallback turns the result into navigation. Any other banner is routed here to a
 * deeplink lookup on BannerPresenter, the player, or a target fragment. The presenter's context
 * serves as the activity for every call.
 */
package com.evberen.ott.cards;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.evberen.ott.constants.ContentType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.TrackingState;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.User;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public class BannerClickListener implements View.OnClickListener {
    public final BannerPresenter adapter;
    public final Banner banner;

    public BannerClickListener(BannerPresenter adapter, Banner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {

        // The flag lives on the shared presenter, so one pending click blocks every banner
        // listener of that presenter; a click arriving while it is true does nothing, not even
        // analytics.
        if (!adapter.clickInProgress) {
            adapter.clickInProgress = true;
            String menu_button = "";
            // menu_button stays empty unless the context is MainActivity; there selectedMenuIndex
            // must be a valid index into menuList or get throws IndexOutOfBoundsException.
            if (adapter.context instanceof MainActivity) {
                MainActivity activity = (MainActivity) adapter.context;
                menu_button = activity.menuList.get(activity.selectedMenuIndex).getCode();
            }

            // TrackingState is a singleton, so these values overwrite what an earlier screen
            // stored; the presenter's position goes in as text, e.g. 2 becomes "2".
            TrackingState.getInstance().sourceId = "1";
            TrackingState.getInstance().position = String.valueOf(adapter.position);
            TrackingState.getInstance().sourceName = "";

            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            String eventName = AnalyticsParams.getInstance().carouselClickedEvent;
            AnalyticsParams params = AnalyticsParams.getInstance();
            // Throws ClassCastException if the context is not a FragmentActivity, before the event
            // is tracked.
            FragmentActivity activity = (FragmentActivity) adapter.context;
            String bannerTitle = banner.getTitle();
            HashMap<String, String> eventParams = new HashMap<>();
            User loggedUser = OttApi.getPreferences(activity).getLoggedUser();
            if (loggedUser != null && loggedUser.getClevertap() != null
                    && loggedUser.getClevertap().getCustomerType() != null) {
                loggedUser.getClevertap().getCustomerType();
            }
            // A user id that sanitizes to an empty string is reported as "-1", the same
            // placeholder used below for a missing banner title.
            eventParams.put(params.userIdKey, !params.sanitize(params.getUserId()).isEmpty() ? params.sanitize(params.getUserId()) : "-1");
            eventParams.put("ott_sms_id", params.getOttSmsId());
            eventParams.put("platform", AnalyticsParams.getPlatformName());
            eventParams.put("menu_button", menu_button);
            if (bannerTitle != null && !bannerTitle.isEmpty()) {
                eventParams.put("banner_title", bannerTitle);
            } else {
                eventParams.put("banner_title", "-1");
            }
            tracker.trackEvent(eventName, eventParams);

            //Prevent multiple click
            Handler handler = new Handler();
            // The Handler binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the UI thread; the runnable fires 1000 ms later.
            handler.postDelayed(new FlagResetRunnable(this), 1000);

            String imageUrl = "";
            Networks networks;
            String template = banner.getTemplate();
            // navigate template
            String path = banner.getTarget() != null ? banner.getTarget().getPath() : null;
            // Only a non-empty template takes the asynchronous route; equalsIgnoreCase("") is an
            // exact empty check, so a template of spaces still counts as present.
            if (template != null && !template.equalsIgnoreCase("")) {
                if (banner.getNetworkId() != null) {
                    networks = AppNavigator.findNetworkById((Activity) adapter.context, banner.getNetworkId());
                } else
                    networks = null;
                // The profile properties are sent before the template request, so they are
                // recorded even if that request fails.
                if (networks != null)
                    AnalyticsTracker.getInstance().sendProfileProperty((Activity) adapter.context, "Last_Clicked_Partner", networks.getCode());
                AnalyticsTracker.getInstance().sendProfileProperty((Activity) adapter.context, "Last_Clicked_Content", banner.getTitle());
                OttApi.getBottomTemplateInfo2((Activity) adapter.context, template, path,
                        new BannerTemplateCallback(this, template, path));
            } else {
                // Without a template the checks run in order: a deeplink flagged in the target's
                // page attributes, a deeplink flagged on the banner itself, a Player page type, a
                // path containing /play/ in any case, then a target fragment. Both deeplink checks
                // accept "true" in any case, need a non-empty path, and pass that path as both
                // deeplink and plain path.
                if (banner.getTarget() != null && banner.getTarget().getPageAttributes() != null && !TextUtils.isEmpty(banner.getTarget().getPageAttributes().getIsDeeplinking()) && banner.getTarget().getPageAttributes().getIsDeeplinking().equalsIgnoreCase("true") && !TextUtils.isEmpty(banner.getTarget().getPath())) {
                    adapter.navigateDeeplink(banner.getTarget().getPath(), banner.getTarget().getPath(), banner.getTarget().getPageAttributes().getContentType());
                } else if (banner.getTarget() != null && !TextUtils.isEmpty(banner.getIsDeeplinking()) && banner.getIsDeeplinking().equalsIgnoreCase("true") && !TextUtils.isEmpty(banner.getTarget().getPath())) {
                    // Page attributes may be absent here, in which case navigateDeeplink receives
                    // a null content type.
                    adapter.navigateDeeplink(banner.getTarget().getPath(), banner.getTarget().getPath(),
                            banner.getTarget().getPageAttributes() != null ? banner.getTarget().getPageAttributes().getContentType() : null);
                } else if (banner.getTarget() != null && banner.getTarget().getPageType() != null && !banner.getTarget().getPageType().equalsIgnoreCase("") && ContentType.Player.equals(ContentType.fromValue(banner.getTarget().getPageType()))) {
                    AppNavigator.openPlayerWithMap((FragmentActivity) adapter.context, "Banner", (banner.getImageUrl() != null) ? banner.getImageUrl() : imageUrl, path, null);
                } else if (banner.getTarget() != null && banner.getTarget().getPath() != null && banner.getTarget().getPath().toLowerCase().contains("/play/")) {
                    AppNavigator.openPlayerWithMap((FragmentActivity) adapter.context, "Banner", banner != null ? banner.getImageUrl() : imageUrl, path, null);
                } else {
                    // With no target or page type, an empty string is passed as the content or
                    // page type.
                    String contentTypeOrPageType = "";
                    if (banner.getTarget() != null && banner.getTarget().getPageType() != null) {
                        contentTypeOrPageType = banner.getTarget().getPageType();
                    }
                    AppNavigator.showTargetFragment((FragmentActivity) adapter.context, contentTypeOrPageType,
                            banner, NavScreen.BANNERS, "Banner", banner.getTitle());
                }
            }
        }
    }

}
