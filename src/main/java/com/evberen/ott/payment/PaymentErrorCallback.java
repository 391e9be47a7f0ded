package com.evberen.ott.payment;

import android.view.View;
import android.widget.Toast;

import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.OrderIdResponse;

import app.util.AppUtils;

// Shows the payment mode for a new order, or resets the payment screen and reports the error when
// the payment request fails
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
    public void onSuccess(Object object) {
        OrderIdResponse response = (OrderIdResponse) object;
        if (!fragment.isAdded()) return;
        fragment.setProgressVisible(false);
        if (response == null) return;
        // The order id is what the status screen polls; the QR link and the subscription id (for
        // resending the payment link) come with the gateway's target parameters.
        fragment.paymentStatus = response.getOrderId();
        OrderIdResponse.TargetParams params = response.getTargetParams();
        if (params != null) {
            if (params.getQrlink() != null) fragment.qrCodeUrl = params.getQrlink();
            if (params.getRazorpay_subscription_id() != null) fragment.subscriptionId = params.getRazorpay_subscription_id();
        }
        // onClick showed the QR continue button only for the QR (non-recurring) option.
        fragment.showPaymentMode(fragment.qrContinueButton.getVisibility() == View.VISIBLE ? fragment.qrCodeMode : fragment.payViaLinkMode);
    }
}
