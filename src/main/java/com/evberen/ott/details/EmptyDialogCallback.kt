/*
 * A PopupListener whose dismiss and button handlers do nothing, for dialogs that need no
 * follow-up.
 */
package com.evberen.ott.details

import android.widget.Button
import com.evberen.ott.player.callback.PopupListener

class EmptyDialogCallback : PopupListener {
    override fun onDismiss() {
    }

    override fun onButtonClick(action: Button, data: Any?) {
    }
}
