/*
 * Acts on a bottom template fetched for a remote-key deep link. When the template asks for sign-in
 * or subscription, a bottom rendering dialog is shown. Otherwise the first network in its
 * deep-link info supplies a content code and type, which are stored in AppNavigator's pending
 * fields. The matching network app is then launched, the selection is tracked, and a hosting
 * player is reset and closed.
 */
package com.evberen.ott.util;

import androidx.fragment.app.FragmentActivity;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Networks;

import java.util.List;

public class DeeplinkTemplateCallback implements OttApi.ApiCallback {
    public final FragmentActivity activity;
    public DeeplinkTemplateCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        BottomTemplateInfo bottomTemplateInfo = (BottomTemplateInfo) t;
        // A null result does nothing. Both flag strings must be non-null, since equalsIgnoreCase
        // is called on them, and "TRUE" counts the same as "true".
        if (bottomTemplateInfo != null) {
            if (bottomTemplateInfo.getData().getShow_signin().equalsIgnoreCase("true") ||
                    bottomTemplateInfo.getData().getShow_subscribe().equalsIgnoreCase("true")) {
                // The dialog uses the stored remote channel template and
                // AppNavigator.remoteTargetPath, with SECTION_SCREEN as the origin screen.
                AppNavigator.showBottomRenderingDialog(activity, AppNavigator.preferenceManager.getRemoteChannelTemplate(), AppNavigator.remoteTargetPath, "", "", NavScreen.SECTION_SCREEN, "Bottom_Rendering", "",null);

            } else {
                List<NetworkInfo> networkInfoList = AppNavigator.parseNetworkInfoList(bottomTemplateInfo.getData().getDeeplink_info());
                // Only the first network entry is used; a null or empty list ends the method with
                // nothing shown.
                if (networkInfoList != null && networkInfoList.size() > 0) {
                    if (networkInfoList.get(0) != null) {
                        // The pending fields are shared static state and are written here even
                        // when the network check below returns early; missing deep-link info
                        // leaves both fields null.
                        AppNavigator.pendingDeeplinkUrl = networkInfoList.get(0).getDeeplinkInfo() != null ? networkInfoList.get(0).getDeeplinkInfo().getContentCode() : null;
                        AppNavigator.pendingTitle = networkInfoList.get(0).getDeeplinkInfo() != null ? networkInfoList.get(0).getDeeplinkInfo().getContentType() : null;

                        Networks networks = AppNavigator.findNetworkById(activity, networkInfoList.get(0).getNetworkId());
                        // A missing or non-deep-linking network returns here, before the launch,
                        // tracking and player close below.
                        if (networks == null || !networks.getIsDeepLinking()) {
                            Logger2.log(AppNavigator.TAG, "Network unavailable for deep link");
                            return;
                        }
                        // The template's targetWatchnow value is passed along with the first
                        // entry's network id.
                        AppNavigator.launchNetworkApp(activity, AppNavigator.pendingDeeplinkUrl, AppNavigator.pendingTitle, "", networkInfoList.get(0).getNetworkId(), bottomTemplateInfo.getData().getTargetWatchnow());
                        // Missing program, pay type or language values are sent to analytics as
                        // empty strings.
                        String lang = "", program = "", type = "";
                        if (bottomTemplateInfo.getData() != null){
                            if(bottomTemplateInfo.getData().getProgramName()!=null)
                                program = bottomTemplateInfo.getData().getProgramName();
                            if(bottomTemplateInfo.getData().getPayType()!=null)
                                type = bottomTemplateInfo.getData().getPayType();
                            if(bottomTemplateInfo.getData().getLanguage()!=null)
                                lang = bottomTemplateInfo.getData().getLanguage();
                        }

                        AnalyticsTracker.getInstance().trackContentSelected(activity, "Player>RemoteKeyNavigation", AppNavigator.pendingTitle, program, type, lang, null, null);
                        // Only a PlayerActivity is reset and finished, so deep links opened from
                        // other screens leave their activity open.
                        if (activity!=null && activity instanceof PlayerActivity) {
                            Logger2.log("TAG", " mActivity :: " + activity);
                            ((PlayerActivity) activity).reset();
                            activity.finish();
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // Concatenating an empty string turns a null message into the text "null" rather than
        // passing null to the logger.
        Logger2.log(AppNavigator.TAG, error.getMessage() + "");
    }
}
