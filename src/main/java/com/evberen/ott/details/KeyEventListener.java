/*
 * Forwards every key event on a view to LanguageSettingsFragment.handleToggleKey.
 */
package com.evberen.ott.details;

import android.view.KeyEvent;
import android.view.View;

public final class KeyEventListener implements View.OnKeyListener {
    public final LanguageSettingsFragment owner;

    public KeyEventListener(LanguageSettingsFragment g3) {
        this.owner = g3;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        LanguageSettingsFragment.handleToggleKey(owner,v, keyCode, event);
        // Returns true whatever the key is, so the view consumes all key events, including
        // navigation and back keys.
        return true;
    }
}
