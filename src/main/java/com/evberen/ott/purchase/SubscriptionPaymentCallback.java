package com.evberen.ott.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.evberen.ott.iap.IAPActivity;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.OrderIdResponse;

/**
 * Completes a subscription purchase screen after the backend answers an order request for an
 * Amazon receipt. Success marks the receipt FULFILLED, clears the stored signup reference and puts
 * the backend's messages or default texts into the result intent. Failure shows the error in a
 * toast and records it in the intent without contacting Amazon. Both paths hide the progress bar,
 * set RESULT_OK and finish the activity.
 */
public class SubscriptionPaymentCallback implements PaymentManager.PaymentCallback {
    public final IAPActivity activity;
    public final String receiptId;
    public final Intent resultIntent;
    public final boolean paymentStatus;

    public SubscriptionPaymentCallback(IAPActivity activity, String receiptId, Intent intent, boolean paymentStatus) {
        this.activity = activity;
        this.receiptId = receiptId;
        this.resultIntent = intent;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public void onSuccess(Object data) {
        // Here msg1 fills the payment message and msg2 the subscription message.
        // DetailedPaymentCallback uses msg2 for the free-trial message instead.
        OrderIdResponse response = (OrderIdResponse) data;
        // Notify fulfillment
        PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED);
        // Handle UI updates
        if (null != activity.progressBar) {
            activity.progressBar.setVisibility(View.GONE);
        }
        if (activity.prefsManager == null)
            activity.prefsManager = PrefsHelper.getInstance(activity);
        // Only the signup reference id is cleared. Any stored signup email and password are left
        // as they are.
        activity.prefsManager.preferencesEditor.putString("pref_key_signup_reference_id", "").commit();
        // Add extras to resultIntent
        resultIntent.putExtra("iap_payment_status", paymentStatus);
        // Each message falls back to its own default. For example, target params with msg1 but no
        // msg2 give msg1 plus "Your upgrade plan is succesful".
        if (null != response.getTargetParams() && null != response.getTargetParams().getMsg1())
            resultIntent.putExtra("iap_payment_message", response.getTargetParams().getMsg1());
        else
            resultIntent.putExtra("iap_payment_message", "Your payment is succesful");
        if (null != response.getTargetParams() && null != response.getTargetParams().getMsg2())
            resultIntent.putExtra("iap_payment_subscription_message", response.getTargetParams().getMsg2());
        else
            resultIntent.putExtra("iap_payment_subscription_message", "Your upgrade plan is succesful");
        // Set result and finish
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void onFailure(Error error) {
        // This path sends no fulfillment notice for the receipt and does not copy the activity's
        // extras into the result.
        if (null != activity.progressBar) {
            activity.progressBar.setVisibility(View.GONE);
        }
        // Notify user of error
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();

        resultIntent.putExtra("iap_payment_failed_error", error.getMessage());
        resultIntent.putExtra("iap_payment_status", false);
        // RESULT_OK is used on failure as well, so callers read "iap_payment_status" to tell the
        // two paths apart.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
