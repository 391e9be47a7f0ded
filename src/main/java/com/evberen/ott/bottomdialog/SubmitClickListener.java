/*
 * Click handler that submits the first plan option through the catalog manager. It shows loading,
 * and RecordSubmitCallback handles the reply.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Toast;

import com.evberen.ott.model.PlanOption;
import com.evberen.ottsdk.rest.network.RestAdapter;

public class SubmitClickListener implements View.OnClickListener {

    public final FormDataCallback fragment;
    public final PlanOption[] forms;

    public SubmitClickListener(FormDataCallback fragment, PlanOption[] forms) {
        this.fragment = fragment;
        this.forms = forms;
    }


    @Override
    public void onClick(View view) {
        // Only element 0 is read; an empty array throws ArrayIndexOutOfBoundsException here.
        PlanOption selectedForm = forms[0];
        if (selectedForm != null) {
            BottomDialogFragment.setLoading(fragment.owner, true, fragment.progressBar);
            // Turns off RestAdapter caching before the request; it is not turned back on here.
            RestAdapter.enableCache(false);
            // The order id is passed both in the request and to the callback, which parses it
            // after a successful submission.
            String recordData=selectedForm.orderId;
            fragment.catalogManager.submitFormData(selectedForm.message, selectedForm.status, selectedForm.psId, recordData, new RecordSubmitCallback(this,recordData));
        } else {
            Toast.makeText(fragment.owner.activity, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
        }
    }
}
