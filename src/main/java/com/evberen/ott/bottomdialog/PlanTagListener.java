/*
 * Records the clicked view's TransactionInfo tag in slot 0 of the shared selection array, where
 * FormSubmitListener reads it when the form is submitted.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.model.TransactionInfo;

public class PlanTagListener implements View.OnClickListener {

    private final TransactionInfo[] selection;

    public PlanTagListener(RatingFormCallback holder, TransactionInfo[] selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        TransactionInfo info = (TransactionInfo) view.getTag();
        // Each click overwrites the previous pick, so only the last one counts.
        selection[0] = info;
    }
}
