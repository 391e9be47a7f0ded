/*
 * Handles a deeplink lookup for partner content. Non-blank content and partner codes from the
 * reply overwrite the fragment's deeplinkRef and deeplinkTarget. It then records the source in the
 * shared TrackingState, sends a playback event and launches the partner app with the fragment's
 * current values. A failure is logged and shown as an error toast.
 */
package com.evberen.ott.details;

import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.TrackingState;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.DeeplinkInfo;

import app.util.AppUtils;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class DeeplinkCallback implements MediaCatalogManager.MediaCatalogCallback {

    public final DetailsFragment fragment;
    public final String source;
    public final String sourceName;
    public final String contentCode;

    public DeeplinkCallback(DetailsFragment fragment, String source, String sourceName, String contentCode) {
        this.fragment = fragment;
        this.source = source;
        this.sourceName = sourceName;
        this.contentCode = contentCode;
    }


    @Override
    public void onSuccess(Object response) {
        DeeplinkInfo deeplinkInfo = (DeeplinkInfo) response;
        // A null reply or a blank code, such as " ", which trims to length 0, leaves the earlier
        // field value in place.
        if (deeplinkInfo != null && deeplinkInfo.getContentCode() != null && deeplinkInfo.getContentCode().trim().length() > 0) {
            fragment.deeplinkRef = deeplinkInfo.getContentCode();
        }
        if (deeplinkInfo != null && deeplinkInfo.getPartnerCode() != null && deeplinkInfo.getPartnerCode().trim().length() > 0) {
            fragment.deeplinkTarget = deeplinkInfo.getPartnerCode();
        }
        // The playback event carries a single extra parameter, value = "1".
        HashMap additionalParams = AppUtils.singletonHashMap("value", "1");
        // The source is written to the TrackingState singleton before the event is sent.
        TrackingState.getInstance().source = source;
        AppNavigator.sendPlaybackEvent(fragment.activity, additionalParams);
        // The launch uses the fragment fields rather than the reply, so a null reply still
        // launches with whatever values those fields held. Neither path checks whether the
        // fragment is added.
        AppNavigator.launchPartnerApp(fragment.activity, fragment.deeplinkRef, contentCode, fragment.deeplinkTarget);

    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (error != null) {
            Logger2.log("detailsFragmentDeepLinkError", AppUtils.newStringBuilder(" ").append(error.getMessage()).toString());
            AppUtils.showErrorToast(error, fragment.activity, 0);
        }
    }
}
