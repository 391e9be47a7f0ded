/*
 * Refreshes rows already shown in a SectionFragment with newly loaded section data. rowIndexMap
 * maps section codes to row positions. Its entries are walked in the map's iteration order and
 * matched to the results through a running counter, pos, which advances only on a code match with
 * a non-null result. A matched row that has cards is rebuilt through SectionFactoryRouter and
 * replaced in the adapter. An empty user_favourites row is removed once, which sets
 * isPurchaseSectionRemoved.
 */
package com.evberen.ott.details;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.evberen.ott.home.carousel.SectionFactoryRouter;
import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.card.banner.ItemGroup;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Section;

import java.util.List;
import java.util.Map;

public class SectionLoadCallback implements OttApi.ApiCallback {

    public final SectionFragment fragment;

    public SectionLoadCallback(SectionFragment z) {
        fragment = z;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        fragment.setProgressVisible(false);
        Logger2.debug(fragment.TAG, "on failure");
    }

    @Override
    public void onSuccess(Object object) {
        List<Section.SectionData> sectionList = (List<Section.SectionData>) object;
        fragment.setProgressVisible(false);
        // A null or empty result only hides the spinner.
        if (sectionList == null || sectionList.size() < 1) {
            return;
        }

        int pos = 0;
        for (Map.Entry<String, Integer> entry : fragment.rowIndexMap.entrySet()) {
            int index = entry.getValue();
            Logger2.debug("mContentHeaderCode", entry.getKey());
            // An index beyond the current row count is skipped, and pos does not advance.
            if (index < fragment.rows.size()) {
                CardItem item = fragment.rows.get(index).primaryItem;
                HeaderItem header = new HeaderItem(item.name);
                if (entry.getKey().equals(fragment.rows.get(index).selectedItem.code)) {
                    // A null result at pos is skipped without advancing pos. A non-null result
                    // advances pos whether or not cards came back, except through the continue
                    // below.
                    if (sectionList.get(pos) != null) {
                        Logger2.debug("mContentHeaderCode", fragment.rows.get(index).selectedItem.code + "  code");
                        ItemGroup updatedItem = new ItemGroup("section", item, sectionList.get(pos).getCards());
                        if (sectionList.get(pos).getCards().size() > 0) {
                            // A single-card result after the favourites row has been removed
                            // leaves the row unchanged, and continue skips the pos increment.
                            if (sectionList.get(pos).getCards().size() == 1 && fragment.isPurchaseSectionRemoved) {
                                continue;
                            }
                            fragment.rowsAdapter.remove(Integer.valueOf(index));

                            ArrayObjectAdapter rowAdaptor2 = fragment.rowsAdapter;
                            // The new ListRow keeps the old row's id and header name, with an
                            // adapter built from the updated card list.
                            ListRow v = new ListRow(item.id, header, new SectionFactoryRouter(fragment.activity).createFactory(updatedItem).createAdapter(true, item.code));
                            rowAdaptor2.replace(index, v);
                        } else if (entry.getKey().equalsIgnoreCase("user_favourites")) {
                            if (!fragment.isPurchaseSectionRemoved) {
                                fragment.rowsAdapter.removeItems(index, 1);
                                fragment.rows.remove(index);
                                fragment.isPurchaseSectionRemoved = true;
                            }
                        }
                        pos++;
                    }
                }

            }
        }
    }
}
