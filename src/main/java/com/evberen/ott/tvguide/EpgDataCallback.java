/*
 * Handles the first guide load and then starts the genre-filter request. Missing or empty data
 * shows the no-guide state. Otherwise each day tab is added to the fragment's dayTabs, the tab
 * titled "Today" sets the current day, the day list is locked and scrolled, and the grid is
 * rendered from that day's start time. The "tvguide" page request with a CatalogFilterCallback
 * follows every success except the early return for a missing or finishing activity, so genres are
 * loaded after the grid is first handled. On failure the no-guide state is shown and the bottom
 * bar is hidden.
 */
package com.evberen.ott.tvguide;

import android.os.Handler;
import android.view.View;

import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.ui.fragment.tvguide.EPGFragment;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.user.EPGForTV;

import java.util.List;

/**
 * Handles the first EPG payload and triggers the follow-up filter fetch.
 */
public class EpgDataCallback implements MediaCatalogManager.MediaCatalogCallback {

    public final EPGFragment fragment;

    public EpgDataCallback(EPGFragment f) {
        this.fragment = f;
    }

    @Override
    public void onSuccess(Object o) {
        EPGForTV content = (EPGForTV) o;

        // A detached fragment skips all view work here but still falls through to the filter
        // request at the end.
        if (fragment.isAdded()) {
            if (fragment.activity == null || fragment.activity.isFinishing()) {
                fragment.setLoadingVisible(false);
                return;
            }

            // Any one of these conditions counts as "no guide".
            if (content == null || content.getData() == null || content.getData().equals("[]")
                    || content.getData().size() <= 0) {
                fragment.noEpgLayout.setVisibility(View.VISIBLE);
                fragment.noEpgText.setVisibility(View.VISIBLE);
                fragment.progressBar6.setVisibility(View.GONE);
                fragment.setLoadingVisible(false);
                // The cast of markerListener to MainActivity can throw, and any exception here is
                // swallowed so that the no-guide state already set stays on screen.
                try {
                    fragment.daysRecyclerView.setFocusable(false);
                    ((MainActivity) fragment.markerListener).refreshHomeIfVisible();
                } catch (Exception e) {
                    // No-op
                }
            } else {
                int count = content.getData().size();

                List<EPGForTV.EPGTab> tabs = content.getTabs();
                if (tabs != null) {
                    // Collect the day tabs and select the "Today" tab
                    for (int i = 0; i < tabs.size(); i++) {
                        EPGForTV.EPGTab tab = tabs.get(i);
                        fragment.dayTabs.add(tab);
                        if (tab.getTitle().equalsIgnoreCase("Today")) {
                            fragment.dayPosition = i;
                            EPGFragment.selectedDayPosition = i;
                            fragment.currentDayIndex = i;
                        }
                    }

                    // The day list is made unfocusable and its adapter is disabled before it is
                    // redrawn, so the day tabs can't take focus while the grid is built.
                    fragment.daysRecyclerView.setFocusable(false);
                    fragment.dayAdapter.enabled = false;
                    fragment.dayAdapter.notifyDataSetChanged();

                    // Handler() is bound to the calling thread's looper, so the scroll runs at
                    // least 50 ms later on that thread, after the notify above has been posted.
                    new Handler().postDelayed(() -> {
                        fragment.scrollToFocusedDay();
                    }, 50);

                    // The start time comes from the tab chosen above. If no tab matched "Today",
                    // dayPosition must still be a valid index into tabs.
                    EPGFragment.renderEpg(
                            fragment,
                            "",
                            content.getData(),
                            count,
                            tabs.get(fragment.dayPosition).getStartTime(),
                            null,
                            0,
                            true,
                            false
                    );
                }
            }
        }

        // This request is issued whether or not the guide data was empty.
        OttApi
                .getSdk(fragment.activity)
                .getMediaManager()
                .getPageContent("tvguide", AppNavigator.getFilterSelectedContentEpg(fragment.activity),
                        new CatalogFilterCallback(fragment));
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error pulseError) {
        if (!fragment.isAdded()) {
            return;
        }

        // The whole no-guide state is applied, including hiding the bottom layout, which the
        // empty-data branch of onSuccess leaves alone.
        EPGFragment.setLoading(fragment, false);
        fragment.progressBar6.setVisibility(View.GONE);
        fragment.noEpgText.setVisibility(View.VISIBLE);
        fragment.noEpgLayout.setVisibility(View.VISIBLE);
        fragment.bottomLayout.setVisibility(View.GONE);
        // Any exception, including a failed cast to MainActivity, is ignored, and epgView then
        // keeps its focusability.
        try {
            fragment.daysRecyclerView.setFocusable(false);
            MainActivity mainActivity = (MainActivity) fragment.markerListener;
            mainActivity.refreshHomeIfVisible();
            fragment.epgView.setFocusable(false);
        } catch (Exception e) {
            // No-op
        }
    }
}
