/*
 * Keeps D-pad focus inside the payment option list. On key-down it consumes left and right presses
 * on every item, and up presses only on the item at position 0, so focus cannot leave sideways or
 * above the first option. Other keys, and every key-up event, return false and get normal
 * handling.
 */
package com.evberen.ott.payment;

import android.view.KeyEvent;
import android.view.View;

public class DpadBlockKeyListener implements View.OnKeyListener
    {
        public final int position;

        public DpadBlockKeyListener(PaymentFragment.PaymentOptionsAdapter adapter, int position)
        {
            this.position = position;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
        {
            if(keyEvent.getAction()==KeyEvent.ACTION_DOWN)
            {
                if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT)
                {
                    return true;
                }

                if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT)
                {
                    return true;
                }

                if (position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP)
                {
                    return true;
                }
            }
            return false;
        }
    }
