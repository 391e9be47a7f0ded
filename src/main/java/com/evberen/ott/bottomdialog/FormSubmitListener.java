/*
 * Submit-button handler. It reads the transaction picked through the shared one-element selection
 * array, shows progress, turns off the REST cache, and sends the transaction's fields to the
 * catalog manager, with FormSubmitCallback handling the reply.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Toast;

import com.evberen.ott.model.TransactionInfo;
import com.evberen.ottsdk.rest.network.RestAdapter;

public class FormSubmitListener implements View.OnClickListener {
    public final RatingFormCallback holder;
    private final TransactionInfo[] selection;

    public FormSubmitListener(RatingFormCallback holder, TransactionInfo[] selection) {
        this.holder = holder;
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        // PlanTagListener fills slot 0; a click before any pick finds null and only shows a toast.
        TransactionInfo info = selection[0];
        if (info != null) {
            BottomDialogFragment.showProgress(holder.fragment, true, holder.progressBar);
            RestAdapter.enableCache(false);

            // The order id is sent as the query and also handed to the callback, which stores it
            // and derives the series flag from it.
            String query = info.orderId;
            holder.catalogManager.submitFormData(info.message, info.timestamp, info.transactionId, query, new FormSubmitCallback(this, query));
        } else {
            Toast.makeText(holder.fragment.activity, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
        }
    }
}
