package com.evberen.ott.presenter.row;

import f.p.u.b1;
import f.p.u.v0;
import f.p.u.v1;

public class SelectedPositionPresenter extends b1 {
    public int selectedPosition = -1;

    public SelectedPositionPresenter(int focusZoomFactor, int selectedPosition) {
        super(focusZoomFactor);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void n(v1.a viewHolder, Object item) {
        super.n(viewHolder, item);
        b1.a mViewHolder = (b1.a) viewHolder;
        v0 row = (v0) item;
        // A negative position selects the last item of the row
        if (selectedPosition > -1) {
            mViewHolder.n.setSelectedPosition(selectedPosition);
        } else {
            mViewHolder.n.setSelectedPosition(row.d.c()-1);
        }
    }
}
