/*
 * Handles the secondary button shown when a template allows free watching. It logs a
 * bottom-template analytics event labelled with the button's own string. It then asks the
 * navigator to open the partner network's app for the content code and type captured when the
 * button was set up.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.Networks;

public class ExistingSubscribeClickListener implements View.OnClickListener {
    public final String contentCode;
    public final String contentType;
    public final Networks networks;
    public final BottomTemplateInfo templateInfo;
    public final BottomTemplateCallback viewHolder;

    public ExistingSubscribeClickListener(BottomTemplateCallback bottomTemplateCallback, BottomTemplateInfo bottomTemplateInfo, String contentCode, String contentType, Networks networks) {
        this.viewHolder = bottomTemplateCallback;
        this.templateInfo = bottomTemplateInfo;
        this.contentCode = contentCode;
        this.contentType = contentType;
        this.networks = networks;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        BottomDialogFragment dialog = this.viewHolder.dialog;
        String string3 = dialog.getResources().getString(R.string.exisitng_subscribe);
        analyticsTracker.trackBottomTemplateEvent(dialog.activity, "Banners", string3, this.templateInfo, null);
        // networks comes from a lookup by network id and is dereferenced here for its app package
        // and id. contentCode and contentType may be null when the template held no usable
        // deeplink entry.
        AppNavigator.launchNetworkApp(this.viewHolder.dialog.getContext(), this.contentCode, this.contentType, this.networks.getAppPackage(), this.networks.getId(), "");
    }
}
