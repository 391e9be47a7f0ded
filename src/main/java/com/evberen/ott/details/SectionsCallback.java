/*
 * Receives section data for a grid fragment and fills it from the first section's cards. It sets
 * the poster type from the first card's type, plus the paging index, items and more-data flag,
 * then shows the grid. A failure hides progress and clears isLoading.
 */
package com.evberen.ott.details;

import com.evberen.ott.constants.PosterType;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Section;

import java.util.List;

public class SectionsCallback implements OttApi.ApiCallback {
    public final GridFragment fragment;

    public SectionsCallback(GridFragment gridFragment) {
        this.fragment = gridFragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        fragment.setProgressVisible(false);
        fragment.isLoading = false;
    }

    @Override
    public void onSuccess(Object dataObject) {
        fragment.sectionDataList = (List<Section.SectionData>) dataObject;
        // An empty or null result only hides progress; isLoading is left as it was.
        if (fragment.sectionDataList == null || fragment.sectionDataList.size() < 1) {
            fragment.setProgressVisible(false);
        } else {
            if (fragment.sectionDataList != null && fragment.sectionDataList.size() > 0) {
                // If the first section has no cards, nothing is shown and progress stays visible,
                // though isLoading is still cleared below.
                if (fragment.sectionDataList.get(0).getCards().size() > 0) {
                    fragment.posterType = PosterType.fromValue(fragment.sectionDataList.get(0).getCards().get(0).getCardType());
                    fragment.lastIndex = fragment.sectionDataList.get(0).getLastIndex();
                    fragment.items = fragment.sectionDataList.get(0).getCards();
                    // items is replaced by each response, while watchlistItems accumulates every
                    // page's cards.
                    fragment.watchlistItems.addAll(fragment.items);
                    fragment.hasMoreData = fragment.sectionDataList.get(0).getHasMoreData();
                    fragment.hideErrorView();
                    fragment.setupGridLayout();
                    fragment.showGrid();
                    fragment.setProgressVisible(false);
                }
            }
            fragment.isLoading = false;
        }
    }
}
