/*
 * Handles the result of a guide page request for the current genre. The loading flag is cleared on
 * every success while attached, even before the result is checked. A non-empty program list is
 * rendered from start time 0 at page 0. A null or empty list shows the no-guide state, hides the
 * grid, moves focus back to the genre at genreCursor, resets the paging and loading flags, marks
 * the genres as focused and asks MainActivity to refresh home. Failure only clears the loading
 * flag.
 */
package com.evberen.ott.tvguide;

import android.view.View;

import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.ui.fragment.tvguide.EPGFragment;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.user.EPGForTV;

import java.util.List;

public class EpgPageCallback implements MediaCatalogManager.MediaCatalogCallback {

    public final EPGFragment fragment;

    public EpgPageCallback(EPGFragment f) {
        this.fragment = f;
    }

    @Override
    public void onSuccess(Object o) {
        EPGForTV content = (EPGForTV) o;
        if (!fragment.isAdded()) {
            return;
        }

        // Loading is cleared before the activity and content checks, so a result that is dropped
        // below still ends the loading state.
        EPGFragment.setLoading(fragment, false);

        if (fragment.activity == null || fragment.activity.isFinishing() || content == null) {
            return;
        }

        List<EPGForTV.EPGData> programs = content.getData();
        // A null list gets the same treatment as the empty-list branch below.
        if (programs == null) {
            fragment.noEpgLayout.setVisibility(View.VISIBLE);
            fragment.epgView.setVisibility(View.GONE);
            fragment.noEpgText.setVisibility(View.VISIBLE);
            fragment.progressBar6.setVisibility(View.GONE);
            fragment.categoriesRecyclerView.setFocusable(true);
            // The scroll is requested first because findViewByPosition returns null for an item
            // that isn't laid out; in that case focus isn't moved.
            fragment.categoriesRecyclerView.scrollToPosition(fragment.genreCursor);
            if (fragment.categoriesRecyclerView.getLayoutManager().findViewByPosition(fragment.genreCursor) != null) {
                fragment.categoriesRecyclerView.getLayoutManager().findViewByPosition(fragment.genreCursor).setFocusable(true);
                fragment.categoriesRecyclerView.getLayoutManager().findViewByPosition(fragment.genreCursor).requestFocus();
            }
            fragment.setLoadingVisible(false);

            // The paging and loading flags are cleared so the grid can start another request
            // later; genreFocused records that focus is now on the genre list.
            fragment.epgView.isPagingNext = false;
            fragment.loading = false;
            fragment.genreFocused = true;

            // A failed cast of markerListener to MainActivity, or any other exception here, is
            // ignored.
            try {
                fragment.daysRecyclerView.setFocusable(false);
                MainActivity mainActivity = (MainActivity) fragment.markerListener;
                mainActivity.refreshHomeIfVisible();
            } catch (Exception e) {
                // No-op
            }
            return;
        }

        int count = programs.size();
        if (count > 0) {
            // This call uses start time 0 and no channel filter, unlike the reload callback, which
            // passes the current day's start time.
            EPGFragment.renderEpg(fragment, "", programs, count, 0, null, 0, true, false);
        } else {
            fragment.noEpgLayout.setVisibility(View.VISIBLE);
            fragment.epgView.setVisibility(View.GONE);
            fragment.noEpgText.setVisibility(View.VISIBLE);
            fragment.progressBar6.setVisibility(View.GONE);
            fragment.categoriesRecyclerView.setFocusable(true);
            fragment.categoriesRecyclerView.scrollToPosition(fragment.genreCursor);
            if (fragment.categoriesRecyclerView.getLayoutManager().findViewByPosition(fragment.genreCursor) != null) {
                fragment.categoriesRecyclerView.getLayoutManager().findViewByPosition(fragment.genreCursor).setFocusable(true);
                fragment.categoriesRecyclerView.getLayoutManager().findViewByPosition(fragment.genreCursor).requestFocus();
            }
            fragment.setLoadingVisible(false);

            fragment.epgView.isPagingNext = false;
            fragment.loading = false;
            fragment.genreFocused = true;
            try {
                fragment.daysRecyclerView.setFocusable(false);
                MainActivity mainActivity = (MainActivity) fragment.markerListener;
                mainActivity.refreshHomeIfVisible();
            } catch (Exception e) {
                // No-op
            }
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error pulseError) {
        // Failure changes no views; it only clears loading, and only while attached.
        if (fragment.isAdded()) {
            EPGFragment.setLoading(fragment, false);
        }
    }
}
