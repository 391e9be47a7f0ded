/*
 * Callback for a popup that receives a clicked button with its data, and a dismissal.
 */
package com.evberen.ott.player.callback;

import android.widget.Button;

public interface PopupListener {
    void onButtonClick(Button button, Object data);
    void onDismiss();
}
