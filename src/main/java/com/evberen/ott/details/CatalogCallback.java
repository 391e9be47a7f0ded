/*
 * Receives a batch of section data for a SectionFragment and turns each section that has cards
 * into an ItemGroup row. Each section is paired by position with the fragment's pendingSections
 * list. The matched pending entries are then dropped from the front of that list, and loadRows is
 * called to show the new rows. On failure it stops the spinner and offers a retry that hides the
 * error and calls refreshSections, but only when no rows are on screen yet.
 */
package com.evberen.ott.details;

import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.card.banner.ItemGroup;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;

import java.util.List;

public class CatalogCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final SectionFragment fragment;

    public CatalogCallback(SectionFragment z) {
        fragment = z;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // A result for a fragment that is detached or hidden is dropped, so no UI is touched after
        // it leaves the screen.
        if (!fragment.isAdded() || !fragment.isVisible())
            return;
        fragment.loadingMore = true;
        fragment.setProgressVisible(false);
        // The retry screen appears only when the adapter holds no rows. When rows are already
        // shown, a failed page only hides the spinner.
        if (fragment.rowsAdapter.size() < 1)
            fragment.showErrorWithRetryAsync(true, error.getMessage(), "", () -> {
                fragment.setErrorVisibleAsync(false);
                fragment.refreshSections();
            });
    }

    @Override
    public void onSuccess(Object object) {
        List<Section.SectionData> dataList = (List<Section.SectionData>) object;
        if (!fragment.isAdded() || !fragment.isVisible())
            return;
        int size = dataList.size();
        if (size > 0) {
            Section.SectionData sectionData;
            Section sectionInfo = new Section();

            // Data item i is matched to pendingSections.get(i). Items beyond the size of the
            // pending list are skipped, and so are sections with no cards.
            for (int i = 0; i < size; i++) {
                sectionData = dataList.get(i);
                sectionInfo.setSectionData(sectionData);
                if (fragment.pendingSections.size() > i) {
                    List<Card> contentList = sectionData.getCards();
                    if (contentList.size() > 0) {
                        String myRecoTrackingId = "";
                        if (sectionData.getMyRecoTrackingId() != null)
                            myRecoTrackingId = sectionData.getMyRecoTrackingId();
                        // rowCounter is post-incremented, so each created row takes the next id.
                        // The row's card type comes from the section's first card.
                        CardItem item = new CardItem(fragment.rowCounter++, fragment.pendingSections.get(i).getSectionInfo().getName(),
                                fragment.pendingSections.get(i).getSectionInfo().getCode(), contentList.get(0).getCardType(),
                                fragment.pendingSections.get(i).getSectionControls(), fragment.pendingSections.get(i).getSectionInfo().getDataType(), fragment.pendingSections.get(i).getSectionInfo().getClevertapContentType(), myRecoTrackingId);
                        ItemGroup Item = new ItemGroup("section", item, contentList);
                        fragment.rows.add(Item);
                    }
                }
            }

            try {
                // For example, 3 data items with 5 pending sections removes the first 3 pending
                // entries and leaves 2 for the next batch. If more items arrive than there are
                // pending sections, nothing is removed.
                if (dataList.size() <= fragment.pendingSections.size())
                    fragment.pendingSections.subList(0, dataList.size()).clear();
            } catch (Exception ignore) {
            }
            fragment.loadingMore = true;
            fragment.loadRows();
        }

    }
}
