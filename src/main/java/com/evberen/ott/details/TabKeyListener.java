/*
 * Hands focus from a details tab to the hosted grid when D-pad down is pressed.
 */
package com.evberen.ott.details;

import android.view.KeyEvent;
import android.view.View;

public class TabKeyListener implements View.OnKeyListener {
    public final DetailsTabsFragment.TabsAdapter.TabViewHolder holder;

    public TabKeyListener(DetailsTabsFragment.TabsAdapter.TabViewHolder holder, DetailsTabsFragment.TabsAdapter tabsAdapter) {
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key code is compared, not the action, so both the press and the release of
        // D-pad down take this path.
        int action = event.getKeyCode();
        if (action == KeyEvent.KEYCODE_DPAD_DOWN) {

            GridFragment f = (GridFragment) holder.getAdapter().getFragment().detailFragment;
            f.setupScreen();

            // Returning true consumes the event, so the default focus search never runs; other
            // keys fall through.
            return true;
        }

        return false;
    }
}
