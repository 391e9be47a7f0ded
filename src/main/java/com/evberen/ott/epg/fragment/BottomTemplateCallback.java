/*
 * Handles the bottom-template API reply for a program picked in the guide. On failure it disables
 * the fragment's lists and shows the bottom rendering dialog. On success it shows that dialog when
 * sign-in or subscription is required. Otherwise it reads the first network entry from the
 * deeplink info and either launches that network's app or opens the in-app player, then marks the
 * guide for refresh. Each path returns early once the fragment is no longer added, since the reply
 * can arrive after it is detached.
 */
package com.evberen.ott.epg.fragment;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Networks;

import java.util.List;

public class BottomTemplateCallback implements OttApi.ApiCallback {
    public final NewEpgFragment fragment;
    public final ProgramInfo program;

    public BottomTemplateCallback(NewEpgFragment fragment, ProgramInfo program) {
        this.fragment = fragment;
        this.program = program;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (!fragment.isAdded()) return;
        fragment.setListsEnabled(false);
        // The failure dialog receives the program's image URL in the slot where the success path
        // passes its description.
        AppNavigator.showBottomRenderingDialog(fragment.activity, fragment.templateCode, program.getImageUrl(),
                "", "", NavScreen.SECTION_SCREEN, fragment.eventName, "", null);
    }

    @Override
    public void onSuccess(Object result) {
        if (!fragment.isAdded()) return;
        BottomTemplateInfo bottomTemplateInfo = (BottomTemplateInfo) result;
        // Both flags are strings compared case-insensitively, so "TRUE" also counts; each getter
        // must return non-null here.
        if (bottomTemplateInfo.getData().getShow_signin().equalsIgnoreCase("true") ||
                bottomTemplateInfo.getData().getShow_subscribe().equalsIgnoreCase("true")) {

            AppNavigator.showBottomRenderingDialog(fragment.activity, fragment.templateCode,
                    program.getDescription(), "", "", NavScreen.SECTION_SCREEN, fragment.eventName, "", null);
        } else {
            // If the list is null or empty or its first entry is null, the lookup below runs with
            // id 0 and no deeplink info.
            int id = 0;
            DeeplinkInfo deeplinkInfo = null;
            List<NetworkInfo> networkInfoList = AppNavigator.parseNetworkInfoList(bottomTemplateInfo.getData().getDeeplink_info());
            if (networkInfoList != null && networkInfoList.size() > 0 && networkInfoList.get(0) != null) {
                id = networkInfoList.get(0).getNetworkId();
                deeplinkInfo = networkInfoList.get(0).getDeeplinkInfo();
            }
            Networks networks = AppNavigator.findNetworkById(fragment.activity, id);
            // Content code and type stay null when no deeplink info was found.
            String contentCode = deeplinkInfo != null ? deeplinkInfo.getContentCode() : null;
            String contentType = deeplinkInfo != null ? deeplinkInfo.getContentType() : null;
            // The external app is launched only when a network was found and it is flagged for
            // deep linking; any other case falls through to the in-app player.
            if (networks != null && networks.getIsDeepLinking()) {
                AppNavigator.launchNetworkApp(
                        fragment.getContext(), contentCode, contentType, networks.getAppPackage(), networks.getId(), bottomTemplateInfo.getData().getTargetWatchlive()
                );
            } else {
                String lastChannel = fragment.preferenceHelper.preferences.getString("pref_key_last_channel", "");
                boolean isSwitched = lastChannel.equalsIgnoreCase(program.getDescription());

                // For a Program instance getDescription returns its id field, so the player
                // receives the program id.
                AppNavigator.openPlayerWithMap(fragment.activity,
                        NewEpgFragment.getCategoryLabel(fragment),
                        program.getRating(),
                        program.getDescription(),
                        null
                );
                // Flag the guide so it refreshes after playback
                PrefsHelper prefs = PrefsHelper.getInstance(fragment.activity);
                // commit writes synchronously, so the flag is stored before the timestamp is
                // written.
                prefs.preferencesEditor.putBoolean("pref_key_tv_guide_last_play_refresh", true).commit();
                // The timestamp is stored as the decimal string of the current epoch milliseconds.
                String now = "" + System.currentTimeMillis();
                prefs.preferencesEditor.putString("pref_key_tv_guide_last_time_stamp", now).commit();
            }
        }
    }
}
