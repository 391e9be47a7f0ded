/*
 * Shared state for SystemDialogReceiver: a context, a filter for the close-system-dialogs
 * broadcast, and a listener and receiver that callers assign, both starting null.
 */
package com.evberen.ott.util;

import android.content.Context;
import android.content.IntentFilter;

import com.evberen.ott.callback.StateMarker;

public class DialogReceiverHolder {
    public Context context;
    public IntentFilter filter;
    public StateMarker listener;
    public SystemDialogReceiver receiver;

    public DialogReceiverHolder(Context context2) {
        this.context = context2;
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }
}
