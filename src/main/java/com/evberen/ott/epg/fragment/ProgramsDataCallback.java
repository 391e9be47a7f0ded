/*
 * Takes the full program response for the day. Each channel's programs are stored in
 * programsByChannel under the channel id as text, and programsLoaded is set. If ChannelsCallback
 * has already built the rows and raised isLoadingEpg, it then fills every row whose link matches a
 * stored key and attaches a new GridDataAdapter. It also sets the landing time, shows the grid and
 * gives it focus. Otherwise the programs wait in the map. A failure shows the no-EPG text, hides
 * the spinner and reports the error in a toast.
 */
package com.evberen.ott.epg.fragment;

import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.util.Log;

import com.evberen.ott.player.callback.Marker;
import com.evberen.ott.guide.program.model.ProgramSection;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.CalendarHolder;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.EPGProgramsData;

import java.util.List;

// Runs when loading today's full program data
public class ProgramsDataCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final NewEpgFragment fragment;

    public ProgramsDataCallback(NewEpgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.noEpgTextView != null) {
            fragment.noEpgTextView.setVisibility(View.VISIBLE);
        }
        fragment.setProgressVisible(false);
        try {
            // The grid stops taking focus. The cast to MainActivity sits inside the try, so a
            // listener of another type, or a null one, only skips the home refresh.
            fragment.epgGridView.setFocusable(false);
            ((MainActivity) (Marker) fragment.listener).refreshHomeIfVisible();
        } catch (Exception e) {
        }
        Log.d("DEBUG", "requestEPGProgramsData program fetch failed");
        Toast.makeText(fragment.getActivity(), "program fetch failed " + error.getCode() + " " + error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object object) {
        EPGProgramsData programsData = (EPGProgramsData) object;
        Log.d("DEBUG", "requestEPGProgramsData getEPGPrograms onSuccess");
        if (programsData != null) {
            List<EPGProgramsData.ProgramData> channels = programsData.getData();
            if (channels != null) {
                int channelCount = channels.size();
                for (int channelIndex = 0; channelIndex < channelCount; channelIndex++) {
                    EPGProgramsData.ProgramData data = channels.get(channelIndex);
                    if (data != null) {
                        // Keys are the channel id turned into text, so 42 gives "42", and a later
                        // entry with the same id replaces an earlier one. A row is filled only
                        // when its link equals such a key.
                        fragment.programsByChannel.put(data.getChannelId() + "", data.getPrograms());
                    }
                }
                fragment.programsLoaded = true;
                Log.d("DEBUG", "requestEPGProgramsData isUserPrefDataFetched : " + fragment.isLoadingEpg);
                if (fragment.isLoadingEpg) {
                    // The flag is cleared first so the grid is built once per channel load.
                    fragment.isLoadingEpg = false;
                    List<ProgramSection> sections = fragment.programSections;
                    if (sections != null) {
                        int sectionCount = sections.size();
                        if (sectionCount > 0) {
                            for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++) {
                                ProgramSection section = fragment.programSections.get(sectionIndex);
                                if (section != null) {
                                    String link = section.link;
                                    if (fragment.programsByChannel.containsKey(link)) {
                                        // Rows with no stored programs keep what was built from
                                        // the channel data.
                                        fragment.fillProgramRow(fragment.programsByChannel.get(link), section, sectionIndex, 21);
                                    }
                                }
                            }
                        }
                    }
                    GridDataAdapter gridDataSource = new GridDataAdapter(fragment);
                    // The landing time comes from the shared CalendarHolder calendar when it is
                    // set, and from the current clock otherwise.
                    long initialLandingTimeMillis = CalendarHolder.instance.calendar != null ? CalendarHolder.instance.calendar.getTimeInMillis() : System.currentTimeMillis();
                    fragment.epgGridView.setCurrentTimeMillis(initialLandingTimeMillis);
                    // The adapter is attached only after every matching row has been filled.
                    fragment.epgGridView.setAdapter(gridDataSource);
                    fragment.epgGridView.setVisibility(View.VISIBLE);
                    // While another program fetch is still running, the spinner stays up.
                    if (!fragment.isFetching) {
                        fragment.setProgressVisible(false);
                    }
                    if (fragment.epgGridView != null) {
                        fragment.keyNavEnabled = true; // the grid has its rows: setupScreen may give it the focus
                        fragment.epgGridView.setFocusable(true);
                        fragment.epgGridView.setShowSelection(true);
                        fragment.epgGridView.requestFocus();
                    }
                    // A null section list changes neither the no-EPG text nor the empty state.
                    if (fragment.programSections != null && fragment.programSections.size() > 0) {
                        if (fragment.noEpgTextView != null) {
                            fragment.noEpgTextView.setVisibility(View.GONE);
                        }
                    } else if (fragment.programSections != null && fragment.programSections.size() == 0) {
                        fragment.clearChannelsAndShowEmpty();
                    }

                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        MainActivity activity = (MainActivity) fragment.getActivity();
                    }
                } else {
                    Log.d("DEBUG", "requestEPGProgramsData done but userdata in progress");
                }
            }
        }
    }
}
