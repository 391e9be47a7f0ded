/*
 * Popup listener that does nothing on dismiss or on a button click. The constructor's user
 * callback is not kept, so closing the popup triggers no follow-up.
 */
package com.evberen.ott.session.language;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ottsdk.managers.User.UserManager;

public class EmptyDialogCallback implements PopupListener {

    public EmptyDialogCallback(UserManager.UserCallback callback) {
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onButtonClick(Button btn, Object extra) {

    }
}
