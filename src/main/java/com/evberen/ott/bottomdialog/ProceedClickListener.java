/*
 * Proceed-button handler. It logs a bottom-template analytics event, navigates the fragment to the
 * state's jump path, and then dismisses the fragment.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import java.util.HashMap;

public class ProceedClickListener implements View.OnClickListener {
    private final BottomDialogFragment.ButtonState state;
    private final String title;
    private final BottomTemplateInfo info;

    public ProceedClickListener(BottomDialogFragment.ButtonState state, String title, BottomTemplateInfo info) {
        this.state = state;
        this.title = title;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The event carries the state's props, the button title, the template info and the
        // fragment's analytics source.
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(state.fragment.activity, state.props, title, info, state.fragment.analyticsSource);

        HashMap<String, String> temp = new HashMap<>();
        temp.put("dialog_key_action_partner_proceed", state.fragment.activity.getResources().getString(R.string.action_proceed));
        temp.put("nav_from_path", state.jumpPath);
        // Navigation is requested while the fragment is still showing, and it is dismissed only
        // afterwards.
        state.fragment.navigateToPath(state.jumpPath);
        state.fragment.dismiss();
    }
}
