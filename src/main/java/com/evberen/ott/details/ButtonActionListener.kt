/*
 * Implements PopupListener with empty handlers, so button clicks and dismissals are ignored.
 */
package com.evberen.ott.details

import android.widget.Button
import com.evberen.ott.player.callback.PopupListener

class ButtonActionListener : PopupListener {
    override fun onButtonClick(action: Button, data: Any?) {
    }
    override fun onDismiss() {
    }
}
