/*
 * Submits the PIN typed in the profile PIN dialog. It joins the text of the four pin boxes, checks
 * the length, shows the progress bar and calls ProfileSelectionFragment.activateProfile.
 */
package com.evberen.ott.details;

import android.annotation.SuppressLint;
import android.view.View;

public class PinSubmitClickListener implements View.OnClickListener{

    public final ProfileSelectionFragment owner;
    public final int pinLength;

    public PinSubmitClickListener(ProfileSelectionFragment m, int p){
        owner = m;
        pinLength = p;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // A click while a request is pending is ignored.
        if (owner.progressBar2 != null && owner.progressBar2.getVisibility() == View.VISIBLE &&
                owner.pinDialog != null && owner.pinDialog.isShowing())
            return;

        if (owner.errorView != null && owner.errorView.getVisibility() == View.VISIBLE)
            owner.errorView.setVisibility(View.INVISIBLE);
        // If any of the four boxes is missing, the click does nothing.
        if (owner.pinBox1 != null && owner.pinBox2 != null && owner.pinBox3 != null && owner.pinBox4 != null) {
            String pinValue = owner.pinBox1.getText().toString() +
                    owner.pinBox2.getText().toString() +
                    owner.pinBox3.getText().toString() +
                    owner.pinBox4.getText().toString();
            // The joined string is checked against the fragment's pinLength field. For example,
            // boxes "1", "2", "" and "4" give "124", which fails a length of 4 and shows the error
            // text.
            if (pinValue != null && pinValue.trim().length() >= owner.pinLength) {
                if (owner.progressBar2 != null)
                    owner.progressBar2.setVisibility(View.VISIBLE);
                // The pinLength given to this listener's constructor is passed on together with
                // the PIN value.
                ProfileSelectionFragment.activateProfile(owner, pinLength, pinValue);
            } else {
                owner.errorView.setText("Please Enter a Valid PIN ");
                owner.errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
