/*
 * Handles selection of a search suggestion in the search fragment's list. Unless a search is
 * loading, it resets paging and the menu to the first tab, then starts a new search for the
 * suggestion text stored in the row's tag. It posts the search task and the refocus runnable on
 * their handlers, shows the progress bar, and records analytics and a search event.
 */
package com.evberen.ott.details;

import android.view.View;

import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.utils.IRecyclerView;

public class SearchItemClickListener implements IRecyclerView.ItemListener {
    
    public final SearchFragment fragment;

    public SearchItemClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onItemSelected(IRecyclerView parent, View view, int position) {
            // Selections are ignored while a search is loading, so a search in progress is never
            // restarted.
            if (!this.fragment.loading) {
                try {
                    this.fragment.selectedMenuIndex = 0;
                    this.fragment.lastDoc = "";
                    this.fragment.lastSearchOrder = "";

                    if(this.fragment.menus != null && this.fragment.menus.size()> 0){
                        this.fragment.searchType = this.fragment.menus.get(0).getCode();
                    }

                    if (this.fragment.menuList != null && this.fragment.menuList.getVisibility() == View.VISIBLE) {
                        this.fragment.menuAdapter.notifyDataSetChanged();
                    }

                    // The row's tag must be a String; a null or non-String tag throws inside the
                    // try and is silently ignored, as is any other exception here.
                    String query = (String) view.getTag();
                    if(query.length() > 0){
                        this.fragment.resetSearchState();
                        this.fragment.searchResults.clear();
                        // Removing pending callbacks before posting leaves at most one queued
                        // search task and one queued refocus.
                        this.fragment.handler.removeCallbacks(this.fragment.searchTask);
                        this.fragment.query = query;
                        this.fragment.handler.post(this.fragment.searchTask);
                        this.fragment.progressBar4.setVisibility(View.VISIBLE);
                        this.fragment.focusHandler.removeCallbacks(this.fragment.refocusRunnable);
                        this.fragment.focusHandler.post(this.fragment.refocusRunnable);
                        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().searchResultClickedEvent, AnalyticsParams.getInstance().getSearchParams(this.fragment.activity, query,this.fragment.searchType));
                        this.fragment.logSearchEvent("Search_Query", query, this.fragment.suggestions.toString());
                    }

                } catch (Exception e) {
                }
            }
    }

    @Override
    public void onItemClicked(IRecyclerView parent, View view, int position) {
    }

    @Override
    public void onItemScrolled(IRecyclerView parent, View view, int dx, int dy) {
    }
}
