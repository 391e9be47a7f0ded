/*
 * Row presenter for time-slot rows that, after the default binding, chooses which item the row's
 * grid selects. Rows with no header, or headed "Today" in any case, select their last item. Every
 * other row binary-searches its cards by start time for the one at 18:00.
 */
package com.evberen.ott.cards;

import android.util.Log;

import com.evberen.ottsdk.model.Card;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.RowPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeSlotRowPresenter extends ListRowPresenter {

        public TimeSlotRowPresenter() {
            // 2 is the focus zoom factor passed to ListRowPresenter, matching
            // FocusHighlight.ZOOM_FACTOR_MEDIUM.
            super(2);
        }

        @Override
        protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
            super.onBindRowViewHolder(vh, item);
            int position = 0;
            final ListRowPresenter.ViewHolder timeSlotRowViewHolder = (ListRowPresenter.ViewHolder) vh;
            ListRow row = (ListRow) item;

            Log.d("ContentListRowPresenter", "header name " + (row.getHeaderItem() != null ? row.getHeaderItem().getName() : null));
            if (row.getHeaderItem() != null && !row.getHeaderItem().getName().equalsIgnoreCase("Today")) {
                BaseGridView rowsSupportFragment = ((ListRowPresenter.ViewHolder) vh).getGridView();
                ObjectAdapter rowAdapter = row.getAdapter();
                // An empty row returns without changing the selection.
                if (rowAdapter.size() == 0) {
                    return;
                }
                int length = rowAdapter.size() - 1;
                // Bounds are inclusive indexes; for 5 items length is 4 and the first probe is
                // index 2.
                int middleIndex = (0 + length) / 2;
                position = middleIndex;
                int startIndex = 0;
                int endIndex = length;
                boolean isFound = false;

                // binary search for the item starting at 18:00
                while (true) {
                    Object tempObject = rowAdapter.get(middleIndex);
                    if (tempObject instanceof Card) {
                        Card tmpCard = (Card) tempObject;
                        if (tmpCard.getTarget() != null && tmpCard.getTarget().getPageAttributes() != null && tmpCard.getTarget().getPageAttributes().getStartTime() != null && !tmpCard.getTarget().getPageAttributes().getStartTime().isEmpty()) {
                            // The start time is epoch milliseconds held as a string, formatted as
                            // HH:mm in the default time zone. Zero-padded 24-hour text compares in
                            // time order, so "17:30" is less than "18:00".
                            long timeStampMillis = Long.parseLong(tmpCard.getTarget().getPageAttributes().getStartTime());
                            Date aDate = new Date(timeStampMillis);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                            String strDate = simpleDateFormat.format(aDate);
                            if(strDate.compareToIgnoreCase("18:00") > 0) {
                                endIndex = middleIndex;
                                middleIndex = (middleIndex + startIndex) / 2;
                            }else if(strDate.compareToIgnoreCase("18:00") < 0) {
                                startIndex = middleIndex;
                                // Trace for 5 items: if index 2 starts at 17:00, the probe moves
                                // to (4 + 2 + 1) / 2 = 3. If index 3 starts at 19:00, the probe
                                // drops to (3 + 2) / 2 = 2, which equals the start, so the loop
                                // stops on index 2.
                                middleIndex = (endIndex + middleIndex + 1) / 2;
                            }else {
                                isFound = true;
                                position = middleIndex;
                            }
                            // Without an exact 18:00 match, the search ends when the probe meets
                            // the start index, and the card at that probe is selected.
                            if(middleIndex == startIndex) {
                                break;
                            }
                        } else {
                            // no start time to compare against
                            break;
                        }
                    } else {
                        // A non-Card item also ends the search at the current probe.
                        break;
                    }
                    if(isFound) {
                        middleIndex = position;
                        break;
                    }
                }

                rowsSupportFragment.setSelectedPosition(middleIndex);
            }else {
                (timeSlotRowViewHolder).getGridView().setSelectedPosition(row.getAdapter().size() - 1);
            }
        }


}
