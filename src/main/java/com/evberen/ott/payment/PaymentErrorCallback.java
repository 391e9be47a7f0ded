package com.evberen.ott.payment;

import android.widget.Toast;

import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.OrderIdResponse;

import app.util.AppUtils;

// Resets the payment screen and reports the error when the payment request fails
public class PaymentErrorCallback implements PaymentManager.PaymentCallback
{
    public final PaymentFragment fragment;

    public PaymentErrorCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error)
    {
        // Skips all work once the fragment is detached, since its views and activity may already
        // be gone.
        if(fragment.isAdded()) {
            fragment.setProgressVisible(false);
            fragment.paymentStatus=null;
            // Without an activity there is nothing to show a toast on, so the error-with-retry
            // view is not shown either.
            if(fragment.activity==null)
                return;
            AppUtils.showErrorToast(error, fragment.activity, Toast.LENGTH_LONG);

            fragment.setContentVisible(false);
            // The fragment itself is passed as the retry target.
            fragment.showErrorWithRetryAsync(true, error.getMessage(), null, fragment);
        }

    }

    @Override
    public void onSuccess(Object object) { OrderIdResponse response = (OrderIdResponse) object; }
}
