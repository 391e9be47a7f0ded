/*
 * Restyles an account row of the settings list as it gains or loses focus, reaching the row's
 * views and the adapter's context through the holder it was built with. Gaining focus turns the
 * label, value and button text white and gives the button the focused drawable; losing it restores
 * the normal colours and the normal drawable.
 */
package com.evberen.ott.account;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.tvapp.vesta.R;

public class AccountFocusListener implements View.OnFocusChangeListener{
    public final SettingsListAdapter.AccountViewHolder holder;

    public AccountFocusListener(SettingsListAdapter.AccountViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Each branch sets all four properties, so a row always ends in one of the two complete
        // looks, whatever it showed before.
        if (focus) {
            holder.detailsLabel.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.white));
            holder.detailsValue.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.white));
            holder.actionButton.setBackground(holder.adapter.context.getResources().getDrawable(R.drawable.bg_action_button_focused, null));
            holder.actionButton.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.white));
        } else {
            holder.detailsLabel.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.us_day_normal));
            holder.detailsValue.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.us_day_normal));
            holder.actionButton.setBackground(holder.adapter.context.getResources().getDrawable(R.drawable.bg_tv_action_button_normal, null));
            holder.actionButton.setTextColor(ContextCompat.getColor(holder.adapter.context,R.color.theme_color));
        }
    }
}
