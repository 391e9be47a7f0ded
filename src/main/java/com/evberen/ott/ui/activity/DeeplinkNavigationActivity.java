/*
 * Turns an incoming VIEW link into a comma-joined route string, hands it on, and finishes so this
 * screen does not stay behind the next one. The string is the path without its leading slash, then
 * the tag query value when present, then the src value, empty if absent. When the app is in the
 * foreground the main screen opens with the route directly; otherwise the splash screen gets it as
 * an extra. Any other intent, or a link that java.net.URI cannot parse, opens the splash screen
 * without a route.
 */
package com.evberen.ott.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tvapp.vesta.R;
import com.evberen.ott.OttApplication;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;

import java.net.URI;
import java.net.URISyntaxException;

public class DeeplinkNavigationActivity extends BaseActivity {

    /**
     * Both flags are read by openSplash, so they must be set before it runs; the early-return
     * paths leave them false.
     */
    public boolean isUserTagMissing = false;
    public boolean isLiveTvDeeplink = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink_navigation);
        Intent intent = getIntent();
        if (intent != null) {
            Uri deeplink = intent.getData();
            String intentAction = intent.getAction();
            if (Intent.ACTION_VIEW.equals(intentAction) && deeplink != null) {
                try {
                    URI uri = new URI(deeplink.toString());
                    // A link with no path (the site's own address) opens the app as a link it
                    // cannot read does.
                    if (uri.getPath() == null || uri.getPath().isEmpty()) {
                        openSplash(false, "");
                        return;
                    }
                    String userTag;
                    // getQueryParameters returns a list whose toString wraps the values in
                    // brackets, and the substring strips them: tag=a gives "a", and two tag values
                    // give "a, b".
                    if (deeplink.getQueryParameterNames().contains("tag")) {
                        userTag = deeplink.getQueryParameters("tag").toString();
                        userTag = userTag.substring(1, userTag.length() - 1);
                    } else {
                        userTag = "";
                    }
                    String deepLinkUrl;
                    String trackPathSrc;
                    if (deeplink.getQueryParameterNames().contains("src")) {
                        trackPathSrc = deeplink.getQueryParameters("src").toString();
                        trackPathSrc = trackPathSrc.substring(1, trackPathSrc.length() - 1);
                    } else {
                        trackPathSrc = "";
                    }

                    // Example: path /livetv with src=home and no tag gives "livetv,home" with
                    // isUserTagMissing true; adding tag=kids gives "livetv,kids,home" with it
                    // false.
                    if (userTag.isEmpty()) {
                        isUserTagMissing = true;
                        deepLinkUrl = uri.getPath().substring(1) + "," + trackPathSrc;
                    } else {
                        isUserTagMissing = false;
                        deepLinkUrl = uri.getPath().substring(1) + "," + userTag + "," + trackPathSrc;
                    }

                    // The whole path is compared, so /livetv/extra does not count as a live TV
                    // link.
                    if(uri.getPath().substring(1).equalsIgnoreCase("livetv")){
                        isLiveTvDeeplink = true;
                    }

                    Logger2.b("Deeplink_Data", deeplink.toString() + " " + "\n" + uri.getPath() + "  " + "\n" + deepLinkUrl + "\n" + userTag);

                    if (OttApplication.instance.isForeground) {
                        AppNavigator.openMainWithDeepLink(this, deepLinkUrl, isUserTagMissing, isLiveTvDeeplink);
                        finish();
                    } else {
                        openSplash(true, deepLinkUrl);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    openSplash(false, "");
                }

            } else {
                openSplash(false, "");
            }
        } else {
            openSplash(false, "");
        }
    }

    /**
     * The route extra is added only when isDeepLinkUrl is true and the live TV extra only when its
     * flag is set, while the tag flag is always sent; finish() closes this screen once the splash
     * is started.
     */
    public final void openSplash(boolean isDeepLinkUrl, String deepLinkUrl) {
        Intent intent = new Intent(this, SplashActivity.class);
        if (isDeepLinkUrl) {
            intent.putExtra("key_deep_link_url", deepLinkUrl);
        }
        intent.putExtra("key_is_user_tag_missing", isUserTagMissing);
        if(isLiveTvDeeplink) intent.putExtra("key_live_tv_deeplink", isLiveTvDeeplink);
        startActivity(intent);
        finish();
    }
}
