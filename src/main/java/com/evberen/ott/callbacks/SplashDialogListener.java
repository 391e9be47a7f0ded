/*
 * Popup listener for a splash-screen dialog: pressing any button continues splash navigation with
 * the stored action, and dismissing the popup does nothing.
 */
package com.evberen.ott.callbacks;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.ui.activity.SplashActivity;

public class SplashDialogListener implements PopupListener {
    public final SplashActivity activity;
    public final String expectedTag;
    public final String action;

    public SplashDialogListener(SplashActivity splashActivity, String tag, String actionArg) {
        this.activity = splashActivity;
        this.expectedTag = tag;
        this.action = actionArg;
    }

    @Override
    public void onButtonClick(Button button, Object selectedContent) {
        // The button tag must be a non-null String. A tag that matches expectedTag and any other
        // tag both lead to the same navigateNextFor call with action.
        String tag = (String) button.getTag();
        if (tag.equalsIgnoreCase(expectedTag)) {
            SplashActivity.navigateNextFor(activity, action);
        } else {
            SplashActivity.navigateNextFor(activity, action);
        }
    }

    @Override
    public void onDismiss() {

    }
}
