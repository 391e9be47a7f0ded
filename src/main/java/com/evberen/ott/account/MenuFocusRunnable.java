package com.evberen.ott.account;

/**
 * Delayed focus restore for the selected submenu row, followed by a rebind.
 */
public class MenuFocusRunnable implements Runnable {
    public final SubmenuViewHolder menu;

    public MenuFocusRunnable(SubmenuViewHolder menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        // Throws if the selected row is not attached at run time.
        menu.settingsAdapter.activity.submenuList.getLayoutManager().findViewByPosition(menu.settingsAdapter.activity.selectedIndex).requestFocus();
        menu.settingsAdapter.notifyDataSetChanged();
    }
}
