/*
 * Handles a click that opens the details page from the bottom-template dialog. It records the
 * click with the analytics tracker, using the shared button state's screen name and the owning
 * fragment's activity and event params. It then asks AppNavigator to open the landing screen as an
 * overlay, and dismisses the fragment last.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.model.BottomTemplateInfo;

/**
 * Click listener that tracks the event, opens the details page and closes
 * the dialog.
 */
public class DetailsClickListener implements View.OnClickListener {

    public final BottomDialogFragment.ButtonState owner;
    public final String pageName;
    public final BottomTemplateInfo templateInfo;

    public DetailsClickListener(BottomDialogFragment.ButtonState owner, String pageName,
                              BottomTemplateInfo templateInfo) {
        this.owner = owner;
        this.pageName = pageName;
        this.templateInfo = templateInfo;
    }

    @Override
    public void onClick(View v) {
        BottomDialogFragment fragment = owner.owner;
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(
                fragment.activity, owner.screenName, pageName, templateInfo, fragment.eventParams);
        // All arguments are fixed: landing screen, overlay, the literal 110, the "details_page"
        // label and an empty final string. Nothing from the template picks the target.
        AppNavigator.startFragmentHelperWithLanguages(fragment.activity, NavScreen.LANDING,
                NavScreen.OVERLAY, 110,
                "details_page", "");
        fragment.dismiss();
    }
}
