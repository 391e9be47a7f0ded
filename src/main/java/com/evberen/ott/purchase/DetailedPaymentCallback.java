/*
 * Completes a purchase screen once the backend has answered an order request for an Amazon
 * receipt. On success and on failure alike it acknowledges the receipt to Amazon, hides the
 * activity's progress bar and fills the shared result intent. It then sets RESULT_OK and finishes
 * the activity. The paths differ in the extras they set. Success clears the stored signup fields
 * and copies the backend's messages into the intent. Failure picks an error message and saves the
 * purchase state through IAPActivity.savePurchaseState.
 */
package com.evberen.ott.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.evberen.ott.iap.IAPActivity;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.OrderIdResponse;

public class DetailedPaymentCallback implements PaymentManager.PaymentCallback {
    public final IAPActivity activity;
    /**
     * The Amazon receipt that both paths report as FULFILLED.
     */
    public final String receiptId;
    public final Intent resultIntent;
    public final boolean paymentStatus;
    /**
     * packageId and contextData are read only on the failure path, where they are passed to
     * savePurchaseState.
     */
    public final String packageId;
    public final String contextData;

    public DetailedPaymentCallback(IAPActivity activity, String receiptId, Intent intent, boolean paymentStatus, String packageId, String contextData) {
        this.activity = activity;
        this.receiptId = receiptId;
        this.resultIntent = intent;
        this.paymentStatus = paymentStatus;
        this.packageId = packageId;
        this.contextData = contextData;
    }

    @Override
    public void onSuccess(Object data) {
        // The backend's reply is expected to be an OrderIdResponse. A null reply falls through to
        // the default messages below.
        OrderIdResponse response = (OrderIdResponse) data;
        // Notify fulfillment
        PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED);
        // Hide progress bar
        if (null != activity.progressBar) {
            activity.progressBar.setVisibility(View.GONE);
        }

        if (activity.prefsManager == null)
            activity.prefsManager = PrefsHelper.getInstance(activity);
        // The signup reference, email and password are cleared here, and
        // IAPActivity.clearSignupPrefs is also called further down.
        activity.prefsManager.preferencesEditor.putString("pref_key_signup_reference_id", "").commit();
        activity.prefsManager.preferencesEditor.putString("pref_key_sign_up_email_id", "").commit();
        activity.prefsManager.preferencesEditor.putString("pref_key_sign_up_pwd_id", "").commit();
        resultIntent.putExtra("iap_payment_status", paymentStatus);
        // Handle targetParams or set defaults
        if (null != response && null != response.getTargetParams()) {
            OrderIdResponse.TargetParams targetParams = response.getTargetParams();
            // Each message falls back on its own. For example, target params with only msg1 set
            // give that msg1, an empty free-trial message and an empty subscription message.
            resultIntent.putExtra("iap_payment_freetrial_message", null != targetParams.getMsg2() ? targetParams.getMsg2() : "");
            resultIntent.putExtra("iap_payment_message", null != targetParams.getMsg1() ? targetParams.getMsg1() : "Success");
            resultIntent.putExtra("iap_payment_subscription_message", null != targetParams.getMsg3() ? targetParams.getMsg3() : "");
        } else {
            resultIntent.putExtra("iap_payment_freetrial_message", "");
            resultIntent.putExtra("iap_payment_message", "Success");
            resultIntent.putExtra("iap_payment_subscription_message", "");
        }

        // The activity's extras are added after the values above, so any key they share with them
        // replaces the value set here.
        IAPActivity.clearSignupPrefs(activity);
        // Add extras if any exist
        if (activity.hasExtras)
            resultIntent.putExtras(activity.extras);

        // Set result and finish
        activity.setResult(Activity.RESULT_OK, resultIntent);
        // Both paths finish with RESULT_OK, so the caller must read "iap_payment_status" to tell
        // success from failure.
        activity.finish();
    }

    @Override
    public void onFailure(Error error) {
        if (null != activity.progressBar) {
            activity.progressBar.setVisibility(View.GONE);
        }
        // The receipt is marked FULFILLED on failure too, and savePurchaseState records the
        // purchase for a later retry.
        PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED);

        // Notify user of error
        String message;
        // A null error gets the fixed fallback text. Code 503 uses the configured pending-retry
        // message, falling back to the error's own message if reading the configuration throws.
        // Any other code uses the error message directly.
        if (null != error) {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
            // Update message based on error code
            if (error.getCode() == 503) {
                try {
                    message = OttSDK.getInstance().getPreferenceManager().getConfigurationData().getConfigs().getPendingInAppReTryFailureMessage1();
                } catch (Exception e) {
                    message = error.getMessage();
                }
            } else {
                message = error.getMessage();
            }
        } else {
            message = "Temporary system error. Please return to try again shortly";
        }

        resultIntent.putExtra("iap_payment_failed_error", message);
        resultIntent.putExtra("iap_payment_status", false);
        resultIntent.putExtra("iap_payment_context", activity.paymentContext);

        // Persists the package, receipt and context data so the failed purchase can be handled
        // again later.
        IAPActivity.savePurchaseState(activity, packageId, receiptId, contextData);

        // Add extras if any exist
        if (activity.hasExtras)
            resultIntent.putExtras(activity.extras);

        // Set result and finish
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
