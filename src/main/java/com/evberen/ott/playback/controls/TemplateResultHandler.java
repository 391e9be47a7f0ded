/*
 * Handles the bottom-template reply requested by RemoteKeyTimer and decides where the typed
 * channel number leads. When the reply asks for sign-in or subscription, a bottom rendering dialog
 * opens for the fragment's targetPath. Otherwise the first network in the deeplink info decides: a
 * deep-linking network launches its app and closes the PlayerActivity, and any other network
 * switches channel inside the player through RemoteKeyFragment.switchChannel. A failure only hides
 * the typed number.
 */
package com.evberen.ott.playback.controls;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.RemoteChannel;

import java.util.List;
import java.util.Objects;

public class TemplateResultHandler implements OttApi.ApiCallback{

    public final RemoteKeyFragment fragment;
    public TemplateResultHandler(RemoteKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The reply is asynchronous; isAdded skips view and activity work once the fragment is
        // detached, where its views and getString can no longer be used.
        if (fragment.isAdded()){
            RemoteKeyFragment.hideChannelNumber(fragment);
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (fragment.isAdded()){
            BottomTemplateInfo bottomTemplateInfo = (BottomTemplateInfo) data;
            boolean channelFound = false;
            if (bottomTemplateInfo != null){
                // The flags are compared as text; either one equal to "true", ignoring case, takes
                // the dialog path.
                if (bottomTemplateInfo.getData().getShow_signin().equalsIgnoreCase("true") || bottomTemplateInfo.getData().getShow_subscribe().equalsIgnoreCase("true")){
                    AppNavigator.showBottomRenderingDialog(fragment.activity, fragment.preferenceManager.getRemoteChannelTemplate(), fragment.targetPath, "", "", NavScreen.SECTION_SCREEN, "Bottom_Rendering", "", null);
                } else {
                    List<NetworkInfo> networkInfo = AppNavigator.parseNetworkInfoList(bottomTemplateInfo.getData().getDeeplink_info());
                    // With no parsed network the number is only hidden and nothing navigates.
                    if (networkInfo != null && networkInfo.size() > 0) {
                        if (networkInfo.get(0) != null) {
                            // Content code and type come from the first network's deeplink info
                            // and stay null without it; they are stored on the fragment for the
                            // launch and the analytics below.
                            fragment.contentCode = networkInfo.get(0).getDeeplinkInfo() != null ? networkInfo.get(0).getDeeplinkInfo().getContentCode() : null;
                            fragment.contentType = networkInfo.get(0).getDeeplinkInfo() != null ? networkInfo.get(0).getDeeplinkInfo().getContentType() : null;
                            Networks networks = AppNavigator.findNetworkById(fragment.activity, networkInfo.get(0).getNetworkId());
                            // Only a known network with deep linking enabled leaves the app; an id
                            // that finds no network gives null and falls to in-player switching.
                            if (networks != null && networks.getIsDeepLinking()) {
                                AppNavigator.launchNetworkApp(fragment.activity, fragment.contentCode, fragment.contentType, "", networkInfo.get(0).getNetworkId(), bottomTemplateInfo.getData().getTargetWatchnow());
                                String contentTitle = "";
                                String payType = "";
                                String language = "";
                                if (bottomTemplateInfo != null && bottomTemplateInfo.getData() != null) {
                                    if (bottomTemplateInfo.getData().getProgramName() != null) {
                                        contentTitle = bottomTemplateInfo.getData().getProgramName();
                                    }
                                    if (bottomTemplateInfo.getData().getPayType() != null) {
                                        payType = bottomTemplateInfo.getData().getPayType();
                                    }
                                    if (bottomTemplateInfo.getData().getLanguage() != null) {
                                        language = bottomTemplateInfo.getData().getLanguage();
                                    }
                                }
                                AnalyticsTracker.getInstance().trackContentSelected(fragment.activity, "Player>RemoteKeyNavigation", fragment.contentType, contentTitle, payType, language, null, null);
                                // The activity is closed only when the fragment sits in a
                                // PlayerActivity, with reset called on it first and finish after.
                                if (fragment.activity != null && fragment.activity instanceof PlayerActivity) {
                                    Logger2.b("TAG", " mActivity :: " + fragment.activity);
                                    ((PlayerActivity) fragment.activity).reset();
                                    Objects.requireNonNull(fragment.activity).finish();
                                }
                            } else {
                                // The channel is chosen again the same way as in the timer: exact
                                // key first, then the first higher key.
                                if (!(fragment.remoteChannels.get(fragment.channelNumber) == null)) {
                                    int index = fragment.remoteChannels.indexOfKey(fragment.channelNumber);
                                    fragment.switchChannel(((RemoteChannel) fragment.remoteChannels.valueAt(index)).getTargetPath());
                                    channelFound = true;
                                } else {
                                    for (int i = 0; i < fragment.remoteChannels.size(); i++) {
                                        if (fragment.remoteChannels.keyAt(i) >= fragment.channelNumber) {
                                            fragment.switchChannel(((RemoteChannel) fragment.remoteChannels.valueAt(i)).getTargetPath());
                                            channelFound = true;
                                            break;
                                        }
                                    }
                                }
                                Logger2.a(fragment.tag, "channelFound= " + channelFound);
                                // Falls back to the lowest channel: keys 101 and 105 with an input
                                // of 200 switch to 101.
                                if (!channelFound) {
                                    fragment.switchChannel(((RemoteChannel) fragment.remoteChannels.valueAt(0)).getTargetPath());
                                }
                            }
                        }
                    }
                }
            }
            // Runs on every path once the fragment is still added, including the dialog and the
            // external launch, so the entered digits never stay on screen.
            fragment.channelNumberView.setText("");
            fragment.setChannelNumberVisible(false);
        }
    }
}
