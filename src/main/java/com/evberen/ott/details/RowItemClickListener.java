/*
 * Starts a search when a suggestion row is selected. The row's tag holds the query, which is
 * placed in the search bar and run through the fragment's search runnable on its handler. Clicks
 * and scrolls do nothing.
 */
package com.evberen.ott.details;

import android.view.View;

import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.utils.IRecyclerView;

public class RowItemClickListener implements IRecyclerView.ItemListener {

    public final SearchFragment2 fragment;

    public RowItemClickListener(SearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(IRecyclerView parent, View view, int position) {

        try {

            // Selecting a suggestion resets the category to the first category's source type; with
            // no categories the previous choice is kept.
            if (fragment.categories.size() > 0) {
                fragment.selectedCategory = fragment.categories.get(0).sourceType;
            }

            // The view tag must be a String; anything else throws ClassCastException, which the
            // empty catch swallows.
            String query = (String) view.getTag();
            fragment.searchBar.setText(query);
            fragment.searchText.setVisibility(View.INVISIBLE);
            if (fragment.searchBar.length() > 0) {
                fragment.clearResults(true);
                fragment.currentResults.clear();
                // Any pending search is removed before posting, so only this query runs.
                fragment.handler.removeCallbacks(fragment.searchRunnable);
                fragment.lastQuery = query;
                fragment.handler.post(fragment.searchRunnable);
                fragment.progressBar5.setVisibility(View.VISIBLE);
                // Marks the search as started from a suggestion rather than from typing.
                fragment.fromSuggestion = true;
                AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().searchResultClickedEvent,
                        AnalyticsParams.getInstance().getSearchParams(fragment.activity, query, fragment.selectedCategory));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClicked(IRecyclerView parent, View view, int position) {

    }

    @Override
    public void onItemScrolled(IRecyclerView parent, View view, int position, int oldPosition) {
    }
}
