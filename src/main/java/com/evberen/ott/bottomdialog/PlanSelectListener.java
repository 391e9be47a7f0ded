package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.model.PlanOption;

/**
 * Stores the clicked view's tag as the current selection in the given holder.
 */
public class PlanSelectListener implements View.OnClickListener {

    /**
     * A one-element array shared with the form so the latest selection is visible outside the
     * listener. Each click overwrites slot 0.
     */
    public final PlanOption[] selectionHolder;

    /**
     * The holder parameter is not kept.
     */
    public PlanSelectListener(FormDataCallback holder, PlanOption[] selectionHolder) {
        this.selectionHolder = selectionHolder;
    }

    @Override
    public void onClick(View v) {
        PlanOption selection = (PlanOption) v.getTag();
        selectionHolder[0] = selection;
    }
}
