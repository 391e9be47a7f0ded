/*
 * Toggles the focus overlay of one payment option holder. The overlay is VISIBLE while the view
 * has focus and GONE otherwise, so it takes no layout space when unfocused. The holder is fixed at
 * construction, so each listener serves exactly one holder.
 */
package com.evberen.ott.payment;

import android.view.View;

/**
     * Shows the option's focus overlay only while its view has focus
     */
    public class FocusVisibilityListener implements View.OnFocusChangeListener
    {
        public final PaymentFragment.PaymentOptionsAdapter.OptionViewHolder holder;

        public FocusVisibilityListener(PaymentFragment.PaymentOptionsAdapter.OptionViewHolder holder, PaymentFragment.PaymentOptionsAdapter paymentOptionsAdapter)
        {
            this.holder = holder;

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            if (hasFocus)
            {
                holder.focusOverlay.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.focusOverlay.setVisibility(View.GONE);
            }
        }
    }
