/*
 * Popup listener that ignores button clicks and dismissal, for popups needing no follow-up.
 */
package com.evberen.ott.bottomdialog

import android.widget.Button
import com.evberen.ott.player.callback.PopupListener

class NoOpDialogListener : PopupListener {
    override fun onButtonClick(action:Button,data: Any?) {
    }

    override fun onDismiss() {
    }
}
