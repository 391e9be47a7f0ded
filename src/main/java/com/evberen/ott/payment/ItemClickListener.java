package com.evberen.ott.payment;

import android.view.View;

/**
 * Marks the clicked row as the fragment's selected option and rebinds the list so the selection is
 * redrawn.
 */
public class ItemClickListener implements View.OnClickListener
    {
        public final PaymentFragment.PaymentOptionsAdapter.OptionViewHolder holder;
        public ItemClickListener(PaymentFragment.PaymentOptionsAdapter.OptionViewHolder holder, PaymentFragment.PaymentOptionsAdapter paymentOptionsAdapter)
        {
            this.holder = holder;
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition() can be NO_POSITION (-1) if the row is being removed when the
            // click lands.
            holder.adapter.fragment.selectedOption = holder.getAdapterPosition(); /// set the [selectedOption] of the FRAGMENT that owns the [PaymentOptionsAdapter]
            // Set before the rebind, which the fragment can check to restore focus after
            // rebinding.
            holder.adapter.fragment.focusPending = true;
            holder.adapter.notifyDataSetChanged(); /// ask [PaymentOptionsAdapter] to rebind the list
        }
    }
