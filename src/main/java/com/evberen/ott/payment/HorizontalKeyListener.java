package com.evberen.ott.payment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keeps D-pad focus on the options' continue button for left and right presses; up and down move
 * focus normally.
 */
public class HorizontalKeyListener implements View.OnKeyListener
    {
        public final PaymentFragment fragment;

        public HorizontalKeyListener(PaymentFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
        {
            return keyEvent.getAction() == KeyEvent.ACTION_DOWN
                    && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
        }
    }
