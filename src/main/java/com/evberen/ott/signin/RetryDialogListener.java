package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * Retry dialog listener.
 */
public class RetryDialogListener implements PopupListener {
    /**
     * @param onOtpListener the callback this listener is linked with.
     */
    public RetryDialogListener(FragmentSignInCallback onOtpListener) {
    }

    @Override
    public void onDismiss() {
        // No-op.
    }

    @Override
    public void onButtonClick(Button button, Object extra) {
        // No-op.
    }
}
