/*
 * Takes the catalog page loaded for the guide, stores it on the fragment, and builds the genre
 * list from the items of its first filter. When that first filter has items, it sets a genre
 * adapter on the categories list, clamps the shared selected index, scrolls to it, shows the list
 * and saves the selected genre code under "key_genres". When the filter data is missing or empty,
 * the genre list is hidden. On failure it only refreshes genre focus, and only while the fragment
 * is attached, has an activity that isn't finishing, and has a categories list.
 */
package com.evberen.ott.tvguide;

import android.view.View;

import com.evberen.ott.ui.fragment.tvguide.EPGFragment;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;

/**
 * Handles the result of getPageContent("tvguide", ...) to build genre filters.
 */
public class CatalogFilterCallback implements MediaCatalogManager.MediaCatalogCallback {

    public final EPGFragment fragment;

    public CatalogFilterCallback(EPGFragment f) {
        this.fragment = f;
    }

    @Override
    public void onSuccess(Object o) {
        ContentPage content = (ContentPage) o;
        // A result that arrives after the fragment is detached, or while it has no activity, is
        // dropped before any view is touched; a null page is dropped the same way.
        if (!fragment.isAdded() || fragment.activity == null || content == null) {
            return;
        }

        fragment.contentPage = content;

        if (fragment.contentPage.getFilters() != null && fragment.contentPage.getFilters().size() > 0) {
            Filter filter = fragment.contentPage.getFilters().get(0);
            String code = filter.getCode();
        }

        // Each link is checked in order, so a null filter list, an empty list, a null first
        // filter, or a null or empty item list all lead to the hidden branch.
        if (fragment.contentPage != null
                && fragment.contentPage.getFilters() != null
                && fragment.contentPage.getFilters().size() > 0 &&
                fragment.contentPage.getFilters().get(0) != null &&
                fragment.contentPage.getFilters().get(0).getFilterItems() != null &&
                fragment.contentPage.getFilters().get(0).getFilterItems().size() > 0) {

            fragment.genreAdapter =
                    fragment.new GenreAdapter(fragment.contentPage.getFilters().get(0).getFilterItems());
            fragment.categoriesRecyclerView.setAdapter(fragment.genreAdapter);

            // The selected index comes from a global. If it exceeds the item count, it falls back
            // to the first genre.
            if (AppConstants.selectedFilterIndex >= fragment.genreAdapter.items.size()) {
                AppConstants.selectedFilterIndex = 0;
            }
            // Without a layout manager the scroll is skipped, but the clamped index is still used
            // below to pick the saved code.
            if (fragment.categoriesRecyclerView.getLayoutManager() != null) {
                fragment.categoriesRecyclerView.getLayoutManager()
                        .scrollToPosition(AppConstants.selectedFilterIndex);
            }
            fragment.categoriesRecyclerView.setVisibility(View.VISIBLE);
            // The saved code is taken at the clamped index: with 3 genres and a stored index of 5,
            // the index becomes 0 and the first genre's code is committed.
            PrefsHelper.getInstance(fragment.activity)
                    .preferencesEditor.putString(
                            "key_genres",
                            fragment.genreAdapter.items.get(AppConstants.selectedFilterIndex).getCode()
                    ).commit();
        } else {
            fragment.categoriesRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error pulseError) {
        // Unlike onSuccess, failure also stops when the activity is finishing.
        if (!fragment.isAdded() || fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }
        if (fragment.categoriesRecyclerView != null) {
            EPGFragment.refreshGenreFocus(fragment);
        }
    }
}
