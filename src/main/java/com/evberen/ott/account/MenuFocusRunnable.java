/*
 * Moves focus back to the submenu row at the fragment's selectedIndex, then rebinds every row so
 * its highlight matches. SubmenuViewHolder posts it shortly after opening an info screen.
 */
package com.evberen.ott.account;

import android.view.View;

public class MenuFocusRunnable implements Runnable {
    public final SubmenuViewHolder menu;

    public MenuFocusRunnable(SubmenuViewHolder menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        // The selected row may not be attached at run time.
        View row = menu.settingsAdapter.activity.submenuList.getLayoutManager().findViewByPosition(menu.settingsAdapter.activity.selectedIndex);
        // findViewByPosition returns null for a position that is not laid out, so no focus moves,
        // but the rows are still rebound below.
        if (row != null) {
            row.requestFocus();
        }
        menu.settingsAdapter.notifyDataSetChanged();
    }
}
