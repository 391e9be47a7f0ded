/*
 * Sign-in button handler for the bottom-template prompt. It records an analytics event labelled
 * with the sign-in string under a home-banner path. It then opens the landing screen from the
 * banners screen through the navigator, using the details-page key, and dismisses the dialog.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.model.BottomTemplateInfo;

public class SignInClickListener implements View.OnClickListener {
    public final BottomTemplateInfo templateInfo;
    public final BottomTemplateCallback viewHolder;

    public SignInClickListener(BottomTemplateCallback bottomTemplateCallback, BottomTemplateInfo bottomTemplateInfo) {
        this.viewHolder = bottomTemplateCallback;
        this.templateInfo = bottomTemplateInfo;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        BottomDialogFragment dialog = this.viewHolder.dialog;
        analyticsTracker.trackBottomTemplateEvent(dialog.activity, "Home_Menu>Banner", dialog.getResources().getString(R.string.sign_in), this.templateInfo, null);
        androidx.fragment.app.FragmentActivity activity = this.viewHolder.dialog.activity;
        AppNavigator.startFragmentHelperWithLanguages(activity, NavScreen.LANDING, NavScreen.BANNERS, 110, AppConstants.detailsPageKey, "");
        // Dismissal comes after the navigation call, which still needs the fragment's activity.
        this.viewHolder.dialog.dismiss();
    }
}
