/*
 * Handles a subscribe button in the bottom-template dialog. It records the click with the
 * analytics tracker, using the shared button state's screen name and the owning fragment's
 * activity and event params. It then runs the subscribe-plan action through
 * BottomDialogFragment.handlePlanAction and dismisses the fragment.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

/**
 * Click listener that tracks the event, starts the subscribe-plan action and
 * closes the dialog.
 */
public class SubscribeClickListener3 implements View.OnClickListener {

    public final BottomDialogFragment.ButtonState owner;
    public final String pageName;
    public final BottomTemplateInfo templateInfo;

    public SubscribeClickListener3(BottomDialogFragment.ButtonState owner, String pageName, BottomTemplateInfo templateInfo) {
        this.owner = owner;
        this.pageName = pageName;
        this.templateInfo = templateInfo;
    }

    @Override
    public void onClick(View v) {
        BottomDialogFragment fragment = owner.owner;
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(
                fragment.activity, owner.screenName, pageName, templateInfo, fragment.eventParams);
        // The plan action runs before dismiss, while the fragment is still attached.
        BottomDialogFragment.handlePlanAction(fragment, PlanAction.SUBSCRIBE_PLAN);
        fragment.dismiss();
    }
}
