/*
 * Binds one submenu row and owns its click and focus behaviour. A click stores the row's position
 * as the fragment's selectedIndex. A navItems entry that maps to a NavScreen goes through
 * selectSettings; any other entry opens SettingsInfoFragment titled with that entry and then posts
 * MenuFocusRunnable. Focus changes animate the title and set the background, and the selected row
 * keeps its own colour when focus leaves.
 */
package com.evberen.ott.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.SettingsInfoFragment;
import com.evberen.ott.constants.NavScreen;

public final class SubmenuViewHolder extends RecyclerView.ViewHolder {
    public final SettingsFragment.SubmenuAdapter settingsAdapter;
    public AppCompatTextView titleText;

    public SubmenuViewHolder(SettingsFragment.SubmenuAdapter settingsAdapter, View itemView, SignInClickListener accountFragment) {
        super(itemView);
        this.settingsAdapter = settingsAdapter;
        titleText = itemView.findViewById(R.id.submenu_text);

        itemView.setOnClickListener(v -> {
            // Stored before any fragment swap, so the rebind and the focus helpers that follow
            // highlight this row.
            settingsAdapter.activity.selectedIndex = getAdapterPosition();
            NavScreen screenType = NavScreen.fromValue(settingsAdapter.activity.navItems[getAdapterPosition()]);
            // A null result means the entry is not a known screen, which is the case for
            // configured titles that fromValue does not recognise.
            if (screenType != null) {
                settingsAdapter.activity.selectSettings(screenType);
            } else {
                Fragment screensFragment = new SettingsInfoFragment();
                Bundle args = new Bundle();
                args.putBoolean("active_screens_settings", true);
                // The entry is both the screen title argument and the fragment tag used in the
                // replace below.
                args.putString("screentitle", settingsAdapter.activity.navItems[getAdapterPosition()]);
                SettingsFragment.reportMenuSelection(settingsAdapter.activity, settingsAdapter.activity.navItems[getAdapterPosition()]);
                screensFragment.setArguments(args);

                // The manager can still be null if this fragment has not run its logged-in resume,
                // so it is fetched lazily.
                if (settingsAdapter.activity.childFragmentManager == null)
                    settingsAdapter.activity.childFragmentManager = settingsAdapter.activity.getChildFragmentManager();

                settingsAdapter.activity.childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, screensFragment, settingsAdapter.activity.navItems[getAdapterPosition()])
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .commit();
                // The 100 ms delay gives the transaction a moment before focus returns to the menu
                // row.
                new Handler().postDelayed(new MenuFocusRunnable(this), 100);
            }
        });

        itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // A focused row grows to 1.1 times over 250 ms and takes the theme background.
                titleText.animate().scaleX(1.1f).scaleY(1.1f).setDuration(250).start();
                itemView.setBackgroundColor(settingsAdapter.activity.getResources().getColor(R.color.theme_color));
            } else {
                // When focus leaves, the title scales back in both cases; only the selected row
                // keeps the distinct settings menu colour, so the current choice stays visible.
                if (settingsAdapter.activity.selectedIndex != getAbsoluteAdapterPosition()) {
                    titleText.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                    itemView.setBackgroundColor(settingsAdapter.activity.getResources().getColor(R.color.us_transparent));
                } else {
                    titleText.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                    itemView.setBackgroundColor(settingsAdapter.activity.getResources().getColor(R.color.settings_menu_focused_color));
                }
                // Text turns white on focus loss whether or not the row is selected.
                titleText.setTextColor(settingsAdapter.activity.getResources().getColor(R.color.white));
            }
        });

    }
}
