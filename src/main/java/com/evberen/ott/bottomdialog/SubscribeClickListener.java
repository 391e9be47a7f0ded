/*
 * Subscribe-button handler. It logs the template analytics event, opens the plan screen in
 * subscribe mode, and then dismisses the dialog fragment.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

public class SubscribeClickListener implements View.OnClickListener {
    private final BottomDialogFragment.ButtonState state;
    private final String title;
    private final BottomTemplateInfo info;

    public SubscribeClickListener(BottomDialogFragment.ButtonState state, String title, BottomTemplateInfo info) {
        this.state = state;
        this.title = title;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(state.fragment.activity, state.props, title, info, state.fragment.analyticsSource);

        // The plan screen is requested through the fragment before the fragment is dismissed on
        // the next line.
        BottomDialogFragment.openPlanScreen(state.fragment, PlanAction.SUBSCRIBE_PLAN);
        state.fragment.dismiss();
    }
}
