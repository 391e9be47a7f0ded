/*
 * Turns a list of loaded sections into rows for the details page. Each SectionData is matched by
 * section id against the fragment's moreSections. Each match that has cards becomes a CardItem and
 * an ItemGroup appended to sectionRows. populateRows then draws them. On failure it marks loading
 * done, and shows an error only when no rows exist yet.
 */
package com.evberen.ott.details;

import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.card.banner.ItemGroup;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DetailsSectionsCallback implements MediaCatalogManager.MediaCatalogCallback {

    public final DetailsFragment fragment;

    public DetailsSectionsCallback(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast is unchecked; a null response would throw at size().
        List<Section.SectionData> sectionData = (List<Section.SectionData>) response;
        // An empty list skips populateRows, but the progress indicator is still hidden below.
        if (sectionData.size() > 0) {
            // One Section object is reused and overwritten on each pass; it serves only as the
            // comparison key.
            Section sections = new Section();
            for (int i = 0; i < sectionData.size(); i++) {
                sections.setSectionData(sectionData.get(i));
                // When moreSections is empty, no rows are added, yet populateRows still runs.
                if (fragment.moreSections.size() > 0) {
                    int sectionIndex = -1;
                    for (int j = 0; j < fragment.moreSections.size(); j++) {
                        Section sectionsInternal = fragment.moreSections.get(j);
                        if (sectionsInternal.getSectionData().getSection().equals(sections.getSectionData().getSection())) {
                            sectionIndex = j;
                            break;
                        }
                    }
                    // If no known section matches, sectionIndex stays -1 and the section
                    // is skipped.
                    if (sectionIndex >= 0 && sectionData.get(i).getCards().size() > 0) {
                        // The counter is post-incremented, so a counter of 3 gives this row id 3
                        // and leaves 4 for the next row. The first card's type sets the row's card
                        // type.
                        CardItem sectionItem = new CardItem(fragment.sectionCounter++,
                                fragment.moreSections.get(sectionIndex).getSectionInfo().getName(),
                                fragment.targetPath,
                                ((Card) sectionData.get(i).getCards().get(0)).getCardType(),
                                fragment.moreSections.get(sectionIndex).getSectionControls(), sectionData.get(i).getMyRecoTrackingId());
                        ItemGroup itemsGroup = new ItemGroup("section", sectionItem, sectionData.get(i).getCards());
                        fragment.sectionRows.add(itemsGroup);
                        // Cleared as soon as any row is added in this reply.
                        fragment.hasMoreSections = false;
                    }
                }
            }

            // get cards and display in details page (populate rows)
            fragment.loadingMore = true;
            // loadingMore is set before populateRows runs.
            DetailsFragment.populateRows(fragment);
        }
        fragment.setProgressVisible(false);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        fragment.loadingMore = true;
        fragment.setProgressVisible(false);
        // The error only replaces an empty page; rows already shown stay put.
        if (fragment.rowAdapter.size() < 1) {
            // A NoOpCallback is passed, so the retry action does nothing.
            fragment.showErrorWithRetryAsync(true, error.getMessage(), "", new NoOpCallback(this));
        }
    }
}
