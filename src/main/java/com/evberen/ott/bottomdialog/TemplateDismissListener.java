/*
 * Logs the bottom-template analytics event for the clicked button, then dismisses the dialog
 * fragment without running any action.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

public class TemplateDismissListener implements View.OnClickListener {
    private final BottomDialogFragment.ButtonState state;
    private final String title;
    private final BottomTemplateInfo info;

    public TemplateDismissListener(BottomDialogFragment.ButtonState state, String title, BottomTemplateInfo info) {
        this.state = state;
        this.title = title;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs first, while the fragment still holds its activity and analytics source.
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(state.fragment.activity, state.props, title, info, state.fragment.analyticsSource);

        state.fragment.dismiss();
    }
}
