/*
 * Handles the popup shown for one guide program at a known row and position. A button click picks
 * a media id and then either opens the player or, for any other action text, opens a details
 * screen. Before some player launches it sets a global AppConstants flag that depends on the
 * action. Every player launch also records a refresh flag and a timestamp in preferences. On
 * dismissal it reads preference flags and then either reloads the channel's EPG page or updates
 * the cell's recording state and redraws the grid.
 */
package com.evberen.ott.epg.fragment;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.PrefsHelper;

import java.util.Objects;

public class ProgramActionListener implements PopupListener {

    public final NewEpgFragment fragment;
    public final ProgramInfo program;
    public final int channelIndex;
    public final int programIndex;

    /**
     * The row and position are used on dismissal to reach this cell's program inside
     * programSections, so they must still match that list at that time.
     */
    public ProgramActionListener(NewEpgFragment fragment, ProgramInfo program, int channelIndex, int programIndex) {
        this.fragment = fragment;
        this.program = program;
        this.channelIndex = channelIndex;
        this.programIndex = programIndex;
    }

        @Override
        public void onButtonClick(Button btn, Object extra) {
            String mediaId;
            try {
                mediaId = (String) btn.getTag();
                // The button tag is used first; a null or empty tag falls back on the program
                // title.
                if (mediaId == null || mediaId.equalsIgnoreCase("")) {
                    mediaId = program.getTitle();
                }
            } catch (Exception e) {
                mediaId = program.getTitle();
            }

            String lastChannelId = fragment.preferenceHelper.preferences.getString("pref_key_last_channel", "");
            lastChannelId.equalsIgnoreCase(mediaId);
            // With no extra, only a button whose text is trailer, in any letter case, sets
            // isCastConnected.
            if (extra == null) {
                AppConstants.isCastConnected = false;
                if (btn != null && btn.getText().toString().equalsIgnoreCase("trailer")) {
                    AppConstants.isCastConnected = true;
                }


                AppNavigator.openPlayerWithMap(fragment.activity, NewEpgFragment.getCategoryLabel(fragment), program.getDescription(), mediaId, null);

                PrefsHelper prefs = PrefsHelper.getInstance(fragment.activity);
                // Each value is written at once with commit. The timestamp is stored as the
                // decimal text of the current milliseconds.
                prefs.preferencesEditor.putBoolean("pref_key_tv_guide_last_play_refresh", true).commit();
                String currentTimeMillis = "" + System.currentTimeMillis();
                prefs.preferencesEditor.putString("pref_key_tv_guide_last_time_stamp", currentTimeMillis).commit();

            } else if (extra instanceof String) {
                AppConstants.isCastConnected = false;

                // Action names are matched, ignoring case, against localized string resources, so
                // the match follows the app's current language.
                if (((String) extra).equalsIgnoreCase(fragment.getString(R.string.start_over_live))) {
                    AppConstants.isRefreshing = true;
                    AppNavigator.openPlayerWithMap(fragment.activity, NewEpgFragment.getCategoryLabel(fragment), program.getDescription(), mediaId, null);

                    PrefsHelper prefs = PrefsHelper.getInstance(fragment.activity);
                    prefs.preferencesEditor.putBoolean("pref_key_tv_guide_last_play_refresh", true).commit();
                    String currentTimeMillis = "" + System.currentTimeMillis();
                    prefs.preferencesEditor.putString("pref_key_tv_guide_last_time_stamp", currentTimeMillis).commit();
                } else if (((String) extra).equalsIgnoreCase(fragment.getString(R.string.start_over))) {
                    AppConstants.isSeekEnabled = true;
                    AppNavigator.openPlayerWithMap(fragment.activity, NewEpgFragment.getCategoryLabel(fragment), program.getDescription(), mediaId, null);

                    PrefsHelper prefs = PrefsHelper.getInstance(fragment.activity);
                    prefs.preferencesEditor.putBoolean("pref_key_tv_guide_last_play_refresh", true).commit();
                    String currentTimeMillis = "" + System.currentTimeMillis();
                    prefs.preferencesEditor.putString("pref_key_tv_guide_last_time_stamp", currentTimeMillis).commit();
                } else if (((String) extra).equalsIgnoreCase(fragment.getString(R.string.trailer))) {
                    AppConstants.isCastConnected = true;
                    AppNavigator.openPlayerWithMap(fragment.activity, NewEpgFragment.getCategoryLabel(fragment), program.getDescription(), mediaId, null);

                    PrefsHelper prefs = PrefsHelper.getInstance(fragment.activity);
                    prefs.preferencesEditor.putBoolean("pref_key_tv_guide_last_play_refresh", true).commit();
                    String currentTimeMillis = "" + System.currentTimeMillis();
                    prefs.preferencesEditor.putString("pref_key_tv_guide_last_time_stamp", currentTimeMillis).commit();
                } else {
                    // Any other string goes to showTargetFragment as the details target, with the
                    // guide as the source screen.
                    AppNavigator.showTargetFragment(fragment.activity, "details", ((String) extra), NavScreen.GUIDE, fragment.eventName, "");
                }
            }
        }

    @Override
    public void onDismiss() {

        try {
            // A null activity makes requireNonNull throw, and the outer catch swallows it, so the
            // dismissal then does nothing.
            if (Objects.requireNonNull(fragment.activity).isFinishing())
                return;

            PrefsHelper prefs = PrefsHelper.getInstance(fragment.activity);
            Boolean isRefresh = prefs.preferences.getBoolean("pref_key_tv_guide_refresh", false);
            if (isRefresh) {
                // Both flags are cleared before acting, so one dismissal uses up a refresh request
                // only once.
                prefs.preferencesEditor.putString("pref_key_tv_guide_record", "").commit();
                prefs.preferencesEditor.putBoolean("pref_key_tv_guide_refresh", false).commit();
                Boolean isSeries = prefs.preferences.getBoolean("pref_key_tv_guide_series", false);
                if (isSeries) {

                    prefs.preferencesEditor.putBoolean("pref_key_tv_guide_series", false).commit();


                    // A series change reloads the whole page for this row's link, using the start
                    // and end text saved when the Today tab was read.
                    fragment.setProgressVisible(true);
                    fragment.loadEpgPage(fragment.startTimeText, fragment.endTimeText, fragment.programSections.get(channelIndex).link);
                } else {
                    // A record action of stop clears recording, and any other non-empty action
                    // sets it. With no action, a live program is marked not recording and any
                    // other program is marked recording.
                    String action = prefs.preferences.getString("pref_key_tv_guide_record_action", "");
                    if (action != null && !action.equalsIgnoreCase("")) {
                        if (action.equalsIgnoreCase("stop")) {

                            fragment.programSections.get(channelIndex).programs.get(programIndex).setRecording(false);

                        } else {

                            fragment.programSections.get(channelIndex).programs.get(programIndex).setRecording(true);
                        }
                    } else {
                        if (program.isLive()) {

                            fragment.programSections.get(channelIndex).programs.get(programIndex).setRecording(false);
                        } else {

                            fragment.programSections.get(channelIndex).programs.get(programIndex).setRecording(true);
                        }
                    }
                    // The grid is told to redraw only on this recording path, not after a series
                    // reload.
                    fragment.epgGridView.notifyDataChange();
                }

            }
        } catch (Exception e) {
        }

    }
}
