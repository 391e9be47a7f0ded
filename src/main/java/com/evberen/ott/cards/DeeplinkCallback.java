/*
 * Receives the deeplink lookup started by BannerPresenter.navigateDeeplink. On success it stores
 * any non-blank content and partner codes on the presenter and records the deeplink path as the
 * tracking source. It then sends a playback event and launches the partner app with the
 * presenter's codes and the plain path. A failure only logs and toasts the error message.
 */
package com.evberen.ott.cards;

import android.widget.Toast;

import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.TrackingState;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.DeeplinkInfo;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public class DeeplinkCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final BannerPresenter adapter;
    public final String deeplinkPath;
    public final String contentType;
    public final String path;

    public DeeplinkCallback(BannerPresenter adapter, String deeplinkPath, String contentType, String path) {

        this.adapter = adapter;
        this.deeplinkPath = deeplinkPath;
        this.contentType = contentType;
        this.path = path;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // A null error produces neither a log entry nor a toast.
        if (error != null) {
            Logger2.log("detailsFragmentDeepLinkError", " " + error.getMessage());
            Toast.makeText(adapter.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object data) {
        DeeplinkInfo deeplinkInfo = (DeeplinkInfo) data;
        // Missing or whitespace-only codes are skipped, leaving the empty strings navigateDeeplink
        // set, so the partner app launch then receives "" for them.
        if (deeplinkInfo != null && deeplinkInfo.getContentCode() != null && deeplinkInfo.getContentCode().trim().length() > 0) {
            adapter.contentCode = deeplinkInfo.getContentCode();
        }
        if (deeplinkInfo != null && deeplinkInfo.getPartnerCode() != null && deeplinkInfo.getPartnerCode().trim().length() > 0) {
            adapter.partnerCode = deeplinkInfo.getPartnerCode();
        }

        HashMap<String, String> playbackEventParamMap = new HashMap<>();
        playbackEventParamMap.put("value", "1");
        TrackingState.getInstance().sourcePath = deeplinkPath;
        AppNavigator.sendPlaybackEvent((FragmentActivity) adapter.context, playbackEventParamMap);
        AppNavigator.launchPartnerApp(adapter.context, adapter.contentCode, path, adapter.partnerCode);
    }
}
