/*
 * Receives the close-system-dialogs broadcast and maps its "reason" extra to the holder's
 * listener: "recentapps" calls onRecentAppsPressed and "homekey" calls onHomePressed. Other
 * reasons, a missing reason or a null listener are ignored.
 */
package com.evberen.ott.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemDialogReceiver extends BroadcastReceiver {
    public final DialogReceiverHolder holder;

    public SystemDialogReceiver(DialogReceiverHolder holder2) {
        this.holder = holder2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra("reason");
            // The listener is read from the holder on each broadcast, so it may be assigned after
            // the receiver is registered.
            if (reason != null && this.holder.listener != null) {
                if (reason.equals("recentapps")) {
                    this.holder.listener.onRecentAppsPressed();
                } else if (reason.equals("homekey")) {
                    this.holder.listener.onHomePressed();
                }
            }
        }
    }
}
