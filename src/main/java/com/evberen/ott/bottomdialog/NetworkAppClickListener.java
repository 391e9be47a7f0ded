/*
 * Handles a click on a network button in the bottom dialog. It records the click with the
 * analytics tracker, using its own screen name and networkParams rather than the fragment's event
 * params. It then launches the network's app when the Networks object names a package; otherwise
 * it passes the button and fallbackTarget to the dialog's static popup listener, if one is set.
 * The dialog is not dismissed here.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.Networks;

import java.util.HashMap;

/**
 * Click listener that tracks the event and launches an external app for a
 * network (or falls back to a popup callback).
 */
public class NetworkAppClickListener implements View.OnClickListener {

    /**
     * Every field is fixed at construction; this listener reads nothing from a shared button
     * state.
     */
    public final BottomDialogFragment owner;
    public final String screenName;
    public final String pageName;
    public final BottomTemplateInfo templateInfo;
    public final HashMap networkParams;
    public final Networks networks;
    public final String sourceId;
    public final String appPackage;
    public final String trackingEvent;
    public final AppCompatButton button;
    public final String fallbackTarget;

    public NetworkAppClickListener(BottomDialogFragment owner, String screenName, String pageName,
                             BottomTemplateInfo templateInfo, HashMap networkParams,
                             Networks networks, String sourceId, String appPackage,
                             String trackingEvent, AppCompatButton button, String fallbackTarget) {
        this.owner = owner;
        this.screenName = screenName;
        this.pageName = pageName;
        this.templateInfo = templateInfo;
        this.networkParams = networkParams;
        this.networks = networks;
        this.sourceId = sourceId;
        this.appPackage = appPackage;
        this.trackingEvent = trackingEvent;
        this.button = button;
        this.fallbackTarget = fallbackTarget;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(
                owner.activity, screenName, pageName, templateInfo, networkParams);
        // Launching needs both a Networks object and its app package. If either is null, the click
        // goes to the popup listener, and with no listener set the click only records the
        // analytics event.
        if (networks != null && networks.getAppPackage() != null) {
            AppNavigator.launchNetworkApp(owner.getContext(), sourceId, appPackage,
                    networks.getAppPackage(), networks.getId(), trackingEvent);
        } else if (BottomDialogFragment.popupListener != null) {
            BottomDialogFragment.popupListener.onButtonClick(button, fallbackTarget);
        }
    }
}
