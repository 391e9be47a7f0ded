/*
 * Handles the reply to resuming a pending transaction. Failure hides progress and shows the
 * failed-transaction dialog carrying the error. On success, when the button's tag names the resume
 * action, it clears the stored sign-up reference id, resets sign-up state and shows a success
 * dialog with the response; otherwise it navigates on.
 */
package com.evberen.ott.payment;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;

public class ResumeTransactionCallback implements UserManager.UserCallback {
    public final PackageFragment fragment;
    public final Button resumeButton;

    public ResumeTransactionCallback(PackageFragment fragment, Button resumeButton) {
        this.fragment = fragment;
        this.resumeButton = resumeButton;
    }

    @Override
    public void onFailure(Error error) {
        fragment.setProgressVisible(false);
        PackageFragment frag = fragment;
        PackageFragment.showPaymentResultDialog(
                frag,
                "0",
                "Transaction Failed!",
                "Please contact us at support@vendor.example",
                fragment.getString(R.string.action_okay),
                false,
                null,
                error
        );
    }

    @Override
    public void onSuccess(Object result) {
        SignUPWithPaymentResponse response = (SignUPWithPaymentResponse) result;

        if (resumeButton != null) {
            String tag = (String) resumeButton.getTag();
            // The tag is compared case-insensitively with the resume action string, and it must be
            // a String or the cast throws.
            if (tag.equalsIgnoreCase(fragment.getString(R.string.action_resume_transaction))) {
                // commit writes the emptied reference id synchronously, before the sign-up state
                // is reset.
                PrefsHelper.getInstance(fragment.getActivity())
                        .preferencesEditor.putString("pref_key_signup_reference_id", "")
                        .commit();

                PackageFragment.resetSignUpState(fragment);

                PackageFragment frag = fragment;
                PackageFragment.showPaymentResultDialog(
                        frag,
                        "1",
                        "Congratulation!",
                        "Pending transaction successfully updated",
                        fragment.getString(R.string.start_watching),
                        true,
                        response,
                        null
                );
            } else {
                fragment.navigateAfterSignupCallback(fragment, false);
            }
        } else {
            fragment.navigateAfterSignupCallback(fragment, false);
        }

        // Progress is hidden last, after whichever dialog or navigation was chosen.
        fragment.setProgressVisible(false);
    }
}
