package com.evberen.ott.payment;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad handling of the pay-via-link continue button: down goes to the resend-link button while it
 * can take focus (not during its countdown); left and right are consumed.
 */
public class ResendLinkKeyListener implements View.OnKeyListener
    {
        public final PaymentFragment fragment;

        public ResendLinkKeyListener(PaymentFragment fragment)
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
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                if (fragment.resendLinkButton != null && fragment.resendLinkButton.isFocusable())
                {
                    fragment.resendLinkButton.requestFocus();
                }
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        }
    }
