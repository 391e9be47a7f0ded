package com.evberen.ott.payment;

import android.view.View;
import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.PopupListener;

/**
 * Popup handler for an interrupted sign-up: resumes it by signing up with payment again from the
 * stored values, or moves on when another button is pressed.
 */
public class ResumeTransactionListener implements PopupListener
    {
        public final PackageFragment fragment;
        public final String email;
        public final String password;
        public final String signUpReferenceId;
        public final String packageId;
        public final String transactionId;
        public final String userId;

        public ResumeTransactionListener(PackageFragment fragment, String email, String password, String signUpReferenceId,
                String packageId, String transactionId, String userId) {
            this.fragment = fragment;
            this.email = email;
            this.password = password;
            this.signUpReferenceId = signUpReferenceId;
            this.packageId = packageId;
            this.transactionId = transactionId;
            this.userId = userId;
        }

        @Override
        public void onButtonClick(Button button, Object payObj) {
            // The dialog tags each button with its label.
            String buttonLabel = (String) button.getTag();
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.setProgressVisible(true);
            if (buttonLabel.equalsIgnoreCase(fragment.getString(R.string.action_resume_transaction))) {
                PackageFragment.signUpWithPayment(fragment, email, password, signUpReferenceId, packageId, transactionId, userId, button);
            } else {
                PackageFragment.navigateAfterSignupCallback(fragment, false);
            }
        }

        @Override
        public void onDismiss()
        {

        }
    }
