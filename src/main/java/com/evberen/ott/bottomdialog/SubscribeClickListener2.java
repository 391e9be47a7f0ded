/*
 * Subscribe button handler for the bottom-template prompt. It logs an analytics event labelled
 * with the subscribe string under "Banners", asks the fragment to navigate to the subscription
 * screen with the same source, and then dismisses the dialog.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConstants;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import java.util.HashMap;

public class SubscribeClickListener2 implements View.OnClickListener {
    public final BottomTemplateInfo templateInfo;
    public final BottomTemplateCallback viewHolder;

    public SubscribeClickListener2(BottomTemplateCallback bottomTemplateCallback, BottomTemplateInfo bottomTemplateInfo) {
        this.viewHolder = bottomTemplateCallback;
        this.templateInfo = bottomTemplateInfo;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        BottomDialogFragment dialog = this.viewHolder.dialog;
        // One "Banners" value serves as both the analytics category and the navigation source,
        // which keeps the two in step.
        String string2 = "Banners";
        String string3 = dialog.getResources().getString(R.string.subscribe_to_watch);
        BottomTemplateInfo bottomTemplateInfo = this.templateInfo;
        analyticsTracker.trackBottomTemplateEvent(dialog.activity, string2, string3, bottomTemplateInfo, null);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("dialog_key_action_partner_proceed", this.viewHolder.dialog.activity.getResources().getString(R.string.action_proceed));
        hashMap.put(AppConstants.navFromPathKey, string2);
        this.viewHolder.dialog.navigateToSubscription(string2);
        // Dismissal follows the navigation request, so the prompt closes once the subscription
        // flow has been asked for.
        this.viewHolder.dialog.dismiss();
    }
}
