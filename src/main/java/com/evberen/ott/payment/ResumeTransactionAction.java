/*
 * Handles the popup that offers to resume a pending signup transaction. onButtonClick shows
 * progress and reads the pressed button's tag. When the tag matches the resume-transaction label,
 * ignoring case, it completes signup with payment for the stored order, plan, currency and amount.
 * Any other tag goes to post-signup navigation.
 */
package com.evberen.ott.payment;

import android.view.View;
import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.PopupListener;

public class ResumeTransactionAction implements PopupListener
    {
        public final PackageFragment fragment;
        public final String orderId;
        public final String planName;
        public final String currency;
        public final String amount ;

        public ResumeTransactionAction(PackageFragment fragment,String orderId,String planName,String currency,String amount) {
            this.fragment = fragment;
            this.orderId=orderId;
            this.planName = planName;
            this.currency = currency;
            this.amount = amount;
        }

        @Override
        public void onButtonClick(Button button, Object payObj) {
            String buttonLabel = (String) button.getTag();
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.setProgressVisible(true);
            if (buttonLabel.equalsIgnoreCase(fragment.getString(R.string.action_resume_transaction))) {

                // An order id that is null or not a whole number leaves startId at -1. For
                // example, "A12" gives -1 while "1045" gives 1045.
                int startId = -1;
                try {
                    startId = Integer.parseInt(orderId);
                }catch (NumberFormatException ex){}

                PackageFragment.completeSignUpWithPayment(this.fragment,startId,planName,currency,amount, button);
            }else {
                PackageFragment.navigateAfterSignupCallback(fragment, false);
            }
        }

        @Override
        public void onDismiss()
        {

        }
    }
