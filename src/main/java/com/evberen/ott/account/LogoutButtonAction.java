/*
 * Answers the confirm button of a logout prompt for one linked device. On the active-screens view
 * it first shows the browse fragment's progress, then asks the SDK user manager to end the session
 * of the device at the stored position. The outcome goes to a LogoutCallback built with this
 * action, which gives it the fragment and the position.
 */
package com.evberen.ott.account;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.OttApi;

public class LogoutButtonAction implements PopupListener {

    public final AccountFragment fragment;
    public final int position;

    public LogoutButtonAction(AccountFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDismiss() {
        // Do nothing
    }

    @Override
    public void onButtonClick(Button button, Object data) {
        if (this.fragment.activeScreensSettings) {
            this.fragment.browseFragment.showProgress();
        }
        OttApi.getSdk(this.fragment.activity).getUserManager().logoutSession(
                this.fragment.linkedDevices.get(this.position).getSessionId(),
                new LogoutCallback(this));
    }
}
