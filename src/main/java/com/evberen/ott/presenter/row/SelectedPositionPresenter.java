/*
 * A list row presenter that, after the standard bind, moves each bound row's selection to a
 * position held in a public field, which is read again on every bind.
 */
package com.evberen.ott.presenter.row;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.RowPresenter;

public class SelectedPositionPresenter extends ListRowPresenter {
    public int selectedPosition = -1;

    public SelectedPositionPresenter(int focusZoomFactor, int selectedPosition) {
        super(focusZoomFactor);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder viewHolder, Object item) {
        super.onBindRowViewHolder(viewHolder, item);
        ListRowPresenter.ViewHolder mViewHolder = (ListRowPresenter.ViewHolder) viewHolder;
        ListRow row = (ListRow) item;
        // A negative position selects the last item of the row
        if (selectedPosition > -1) {
            mViewHolder.getGridView().setSelectedPosition(selectedPosition);
        } else {
            // Example: with selectedPosition -1 and six items, the grid selects index 5; an empty
            // row gives -1.
            mViewHolder.getGridView().setSelectedPosition(row.getAdapter().size()-1);
        }
    }
}
