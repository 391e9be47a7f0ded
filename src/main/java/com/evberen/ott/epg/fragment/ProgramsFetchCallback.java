/*
 * Handles one extra chunk of program data. A chunk with at least one channel entry is merged into
 * the existing rows when the filter is non-empty, and is used to populate programs otherwise. The
 * fetch is then marked done, key navigation returns, and grid focus is restored half a second
 * later. Every other outcome goes through stopFetching, which also hides the spinner; this
 * includes a null or empty chunk and any exception while merging.
 */
package com.evberen.ott.epg.fragment;

import android.os.Handler;
import android.widget.Toast;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.EPGProgramsData;

import java.util.List;

// Runs when loading additional chunks of program data
public class ProgramsFetchCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final NewEpgFragment fragment;
    public final String filter;

    public ProgramsFetchCallback(NewEpgFragment fragment, String filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        Toast.makeText(fragment.getActivity(), "program fetch failed " + error.getCode() + " " + error.getMessage(), Toast.LENGTH_LONG).show();
        stopFetching();
    }

    @Override
    public void onSuccess(Object object) {
        EPGProgramsData programsData = (EPGProgramsData) object;
        if (programsData != null && programsData.getData() != null) {
            programsData.getData().size();
            List<EPGProgramsData.ProgramData> newData = programsData.getData();
            if (!newData.equals("[]") && newData.size() > 0) {
                try {
                    // The filter given at construction decides the path: a null or empty filter
                    // means a full populate.
                    if (filter != null && !filter.equalsIgnoreCase("")) {
                        NewEpgFragment.updateRowPrograms(fragment, newData);
                    } else {
                        NewEpgFragment.populateProgramsFromData(fragment, newData);
                    }
                    // The spinner is hidden here only while isLoadingEpg is set; otherwise this
                    // path leaves it showing.
                    if (fragment.isLoadingEpg) {
                        fragment.setProgressVisible(false);
                    }
                    fragment.isFetching = false;
                    // Re-focus the grid shortly after the new data is in place
                    new Handler().postDelayed(() -> fragment.restoreGridFocus(), 500L);
                    fragment.keyNavEnabled = true;
                } catch (Exception e) {
                    stopFetching();
                }
            } else {
                stopFetching();
            }
        } else {
            stopFetching();
        }
    }

    /** Ends a fetch: the spinner goes and the guide takes keys again. */
    private void stopFetching() {
        fragment.isFetching = false;
        fragment.setProgressVisible(false);
        fragment.keyNavEnabled = true;
    }
}
