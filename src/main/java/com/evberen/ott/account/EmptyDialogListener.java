/*
 * Popup listener whose click and dismiss handlers do nothing; PreferenceUpdateCallback hands it to
 * its failure dialog so closing that dialog triggers no follow-up.
 */
package com.evberen.ott.account;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * empty listener
 */
public class EmptyDialogListener implements PopupListener {
    public EmptyDialogListener(PreferenceUpdateCallback preferenceUpdateCallback) {
    }

    @Override
    public void onButtonClick(Button clickedButton, Object dialogFragment) {
    }

    @Override
    public void onDismiss() {

    }
}
