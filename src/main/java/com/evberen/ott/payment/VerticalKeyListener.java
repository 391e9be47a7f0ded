package com.evberen.ott.payment;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad handling of the resend-link button, the last control of the pay-via-link column: up goes
 * back to the continue button, down is consumed.
 */
public class VerticalKeyListener implements View.OnKeyListener
    {
        public final PaymentFragment fragment;

        public VerticalKeyListener(PaymentFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
        {
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
            {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
            {
                fragment.linkContinueButton.requestFocus();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        }
    }
