package com.evberen.ott.payment;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.PopupListener;

/**
 * Popup handler for the upgrade notice: the continue button goes on to payment, any other button
 * (cancel) leaves the user on the package screen.
 */
public class ContinueButtonListener implements PopupListener
    {
        public final PackageFragment fragment;

        public ContinueButtonListener(PackageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onButtonClick(Button button, Object payObj) {
            // The dialog tags each button with its label.
            String buttonLabel = button != null ? (String) button.getTag() : null;
            if (buttonLabel != null && buttonLabel.equalsIgnoreCase(fragment.getString(R.string.action_continue))) {
                PackageFragment.proceedToPaymentFor(fragment);
            }
        }

        @Override
        public void onDismiss()
        {

        }
    }
