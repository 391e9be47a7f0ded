/*
 * Restyles a device or partner row on focus changes, using the holder's views and its adapter's
 * context. Gaining focus gives the action button the focused background and losing it restores the
 * normal one; the device name and the button text are set to white in both states, so only the
 * button background differs between them.
 */
package com.evberen.ott.account;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.tvapp.vesta.R;

public class DeviceFocusListener implements View.OnFocusChangeListener{

    public final SettingsListAdapter.DeviceViewHolder holder;

    public DeviceFocusListener(SettingsListAdapter.DeviceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            holder.deviceName.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.white));
            holder.actionButton.setBackground(holder.adapter.context.getResources().getDrawable(R.drawable.bg_action_button_focused, null));
            holder.actionButton.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.white));
        } else {
            holder.deviceName.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.white));
            holder.actionButton.setBackground(holder.adapter.context.getResources().getDrawable(R.drawable.bg_tv_action_button_normal, null));
            holder.actionButton.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.white));
        }
    }
}
