/*
 * Handles the user-channels response for the guide. If the fragment's activity is gone or
 * finishing, it only hides the spinner, and a null result goes to the shared failure handler. With
 * at least one tab, the result is stored on the fragment, and also on the activity when that is a
 * MainActivity. The first tab titled Today, in any letter case, sets the grid's time range, and
 * the channel rows are built before program data is requested. A missing or empty tab list, or
 * missing channel data, ends in the empty state.
 */
package com.evberen.ott.epg.fragment;

import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.EPGTab;
import com.evberen.ottsdk.model.EPGUserChannels;

import java.util.List;

// Runs when the channels API completes. Triggers program loading after basic channel data arrives.
public class ChannelsCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final NewEpgFragment.ChannelsLoader owner;

    public ChannelsCallback(NewEpgFragment.ChannelsLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        NewEpgFragment.handleEpgLoadFailure(owner.fragment);
    }

    @Override
    public void onSuccess(Object object) {
        EPGUserChannels userChannels = (EPGUserChannels) object;
        NewEpgFragment fragment = owner.fragment;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            fragment.setProgressVisible(false);
            return;
        }

        if (userChannels == null) {
            NewEpgFragment.handleEpgLoadFailure(fragment);
            return;
        }

        fragment.epgTabs = userChannels.getTabs();
        if (fragment.epgTabs != null) {
            int tabCount = fragment.epgTabs.size();
            if (tabCount > 0) {
                fragment.userChannels = userChannels;
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).userChannels = userChannels;
                }
                for (int index = 0; index < tabCount; index++) {
                    EPGTab tab = fragment.epgTabs.get(index);
                    String tabTitle = tab.getTitle();
                    // The time line is taken from the matched "Today" tab.
                    if (tabTitle.equalsIgnoreCase("Today")) {
                        fragment.todayStartMillis = tab.getStartTime();
                        fragment.todayEndMillis = tab.getEndTime();
                        // The times are also kept as decimal text, so 1000 becomes "1000";
                        // ProgramActionListener passes this text to loadEpgPage when it reloads a
                        // page.
                        fragment.endTimeText = Long.toString(fragment.todayEndMillis);
                        fragment.startTimeText = Long.toString(fragment.todayStartMillis);
                        fragment.todaySelected = true;
                        fragment.epgGridView.updateTimeRange(
                                tab.getStartTime(),
                                tab.getEndTime(), true);
                        break;
                    }
                }
                fragment.programsLoaded = false;
                fragment.isLoadingEpg = false;
                List<EPGUserChannels.ChannelData> channels = userChannels.getData();
                if (channels != null) {
                    NewEpgFragment.populateChannels(fragment, channels);
                    // isLoadingEpg turns true only after the rows exist and before programs are
                    // requested. ProgramsDataCallback fills and shows the grid only while this
                    // flag is true; otherwise it just stores the programs.
                    fragment.isLoadingEpg = true;
                    NewEpgFragment.requestEpgPrograms(fragment, channels);
                } else {
                    fragment.clearChannelsAndShowEmpty();
                }
                return;
            }
        }
        fragment.userChannels = null;
        fragment.clearChannelsAndShowEmpty();
    }
}
