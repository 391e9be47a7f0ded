/*
 * Reacts to the popup opened for a clicked guide program. A button click first resolves a content
 * path: the button's String tag, or the program's target path when the tag is missing, empty or
 * can't be read. The click data then chooses the route. Null data opens the player, with the cast
 * flag set only for a button whose text is "trailer". A String is matched against the localized
 * start-over-live, start-over and trailer texts; each sets its own global flag and opens the
 * player, and any other String opens the details screen. Non-String data does nothing. Dismissal
 * frees the fragment for the next click and refetches that channel's programs when the
 * guide-refresh preference is set.
 */
package com.evberen.ott.tvguide;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.epg.model.ChannelSource;
import com.evberen.ott.epg.model.Program;
import com.evberen.ott.ui.fragment.tvguide.EPGFragment;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.PrefsHelper;

import java.util.Objects;

public class ProgramActionListener implements PopupListener {
    public final EPGFragment.ProgramClickHandler holder;
    public final Program options;
    public final int position;
    public final String channelKey;
    public final ChannelSource action;

    public ProgramActionListener(
            EPGFragment.ProgramClickHandler holder,
            Program options,
            int position,
            String channelKey,
            ChannelSource action
    ) {

        this.holder = holder;
        this.options = options;
        this.position = position;
        this.channelKey = channelKey;
        this.action = action;
    }

    @Override
    public void onButtonClick(Button button, Object data) {
        String contentPath;

        // A null button or a non-String tag throws here, and the catch falls back to the program's
        // target path.
        try {
            contentPath = (String) button.getTag();
            // An empty tag is treated like a missing one.
            if (contentPath == null || contentPath.equalsIgnoreCase("")) {
                contentPath = options.target.getPath();
            }
        } catch (Exception exception) {
            contentPath = options.target.getPath();
        }

        holder.fragment.preferences.preferences.getString("pref_key_last_channel", "").equalsIgnoreCase(contentPath);

        if (data == null) {
            // The cast flag is reset on this route and set again only when the button text equals
            // "trailer", ignoring case.
            AppConstants.isCastConnected = false;
            if (button != null && button.getText().toString().equalsIgnoreCase("trailer")) {
                AppConstants.isCastConnected = true;
            }
            AppNavigator.openPlayerWithMap(holder.fragment.activity, null, options.description, contentPath, null);
        } else if (data instanceof String) {
            AppConstants.isCastConnected = false;
            String message = (String) data;

            // The texts are compared in order and ignoring case, so if two localized strings are
            // equal, the first match wins.
            if (message.equalsIgnoreCase(holder.fragment.getString(R.string.start_over_live))) {
                AppConstants.isRefreshing = true;
                AppNavigator.openPlayerWithMap(holder.fragment.activity, null, options.description, contentPath, null);
            } else if (message.equalsIgnoreCase(holder.fragment.getString(R.string.start_over))) {
                AppConstants.isSeekEnabled = true;
                AppNavigator.openPlayerWithMap(holder.fragment.activity, null, options.description, contentPath, null);
            } else if (message.equalsIgnoreCase(holder.fragment.getString(R.string.trailer))) {
                AppConstants.isCastConnected = true;
                AppNavigator.openPlayerWithMap(holder.fragment.activity, null, options.description, contentPath, null);
            } else {
                // Any String that doesn't match a playback text opens the details screen with
                // GUIDE as the origin screen.
                AppNavigator.showTargetFragment(holder.fragment.activity, "details", contentPath, NavScreen.GUIDE, "Live_TV", "");
            }
        }
    }

    @Override
    public void onDismiss() {
        // clickBusy is cleared before anything that can throw, so the next click is allowed even
        // if the refresh below fails.
        holder.fragment.clickBusy = false;
        try {
            // A null activity makes requireNonNull throw, and the catch below then skips the
            // refresh.
            if (!(Objects.requireNonNull(holder.fragment.activity).isFinishing())) {
                PrefsHelper pref = PrefsHelper.getInstance(holder.fragment.activity);
                boolean isNeedToCallAPI = pref.preferences.getBoolean("pref_key_tv_guide_refresh", false);
                if (isNeedToCallAPI) {
                    // The record and refresh preferences are cleared before the fetch, so a later
                    // dismiss doesn't refetch again unless the flag is set anew; the series flag
                    // ends up false in every case.
                    pref.preferencesEditor.putString("pref_key_tv_guide_record", "").commit();
                    pref.preferencesEditor.putBoolean("pref_key_tv_guide_refresh", false).commit();
                    boolean isNeedToCallAPIForSeries = pref.preferences.getBoolean("pref_key_tv_guide_series", false);
                    if (isNeedToCallAPIForSeries) {
                        pref.preferencesEditor.putBoolean("pref_key_tv_guide_series", false).commit();
                    }
                    // Refetches the programs for the position and channel captured when the popup
                    // was opened, from the start time of dayTabs at currentDayIndex; an invalid
                    // index throws and is swallowed.
                    holder.fragment.fetchTabPrograms(position, channelKey, holder.fragment.dayTabs.get(holder.fragment.currentDayIndex).getStartTime(), action);
                }
            }
        } catch (Exception ignored) {

        }
    }
}
