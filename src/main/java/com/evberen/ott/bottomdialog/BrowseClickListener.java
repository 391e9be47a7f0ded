/*
 * Handles a click on a bottom-template browse button. It records the click with the analytics
 * tracker, using the shared button state's screen name and the owning fragment's activity and
 * event params, then dismisses that fragment without navigating anywhere.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

/**
 * Click listener that tracks the event and then closes the dialog.
 */
public class BrowseClickListener implements View.OnClickListener {

    public final BottomDialogFragment.ButtonState owner;
    public final String pageName;
    public final BottomTemplateInfo templateInfo;

    public BrowseClickListener(BottomDialogFragment.ButtonState owner, String pageName, BottomTemplateInfo templateInfo) {
        this.owner = owner;
        this.pageName = pageName;
        this.templateInfo = templateInfo;
    }

    @Override
    public void onClick(View v) {
        // The activity and event params come from the fragment at owner.owner, not from this
        // listener.
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(
                owner.owner.activity, owner.screenName, pageName, templateInfo, owner.owner.eventParams);
        owner.owner.dismiss();
    }
}
