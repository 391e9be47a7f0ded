/*
 * Turns an Amazon purchase failure into a finished IAPActivity. It maps the failure code to a
 * string resource: -91 selects invalid SKU, -90 already purchased, -92 invalid transaction, and
 * any other code a generic failure. While the activity is live, it reports the failed receipt,
 * fills a result intent with the package details and status false, and closes the screen with
 * RESULT_OK. When the activity is null or finishing, only the message field changes.
 */
package com.evberen.ott.purchase;

import android.app.Activity;
import android.content.Intent;

import com.amazon.device.iap.model.Receipt;
import com.tvapp.vesta.R;
import com.evberen.ott.iap.IAPActivity;
import com.evberen.ott.util.PrefsHelper;

public class PurchaseFailureHandler {
    public IAPActivity activity;
    /**
     * Holds the message chosen by the last reportPurchaseFailure call.
     */
    public String failureMessage = "Something went wrong";

    public PurchaseFailureHandler(IAPActivity simpleExampleActivity) {
        this.activity = simpleExampleActivity;
    }

    public void reportPurchaseFailure(Receipt purchaseReceipt, int errorCode, String userId) {
        String receiptId = null;

        // A missing or finishing activity has no resources to read, so the fixed English text is
        // used.
        if (activity == null || activity.isFinishing()) {
            failureMessage = "Something went wrong";
        } else {
            switch (errorCode) {
                // invalid SKU
                case -91:
                    failureMessage = activity.getResources().getString(R.string.errorinvalidsku);
                    break;
                // already purchased
                case -90:
                    failureMessage = activity.getResources().getString(R.string.erroralreadypurchased);
                    break;
                case -92:
                    failureMessage = activity.getResources().getString(R.string.errorinvalidtransaction);
                    break;
                default:
                    failureMessage = activity.getResources().getString(R.string.errortransactionfailed);
            }
        }
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof IAPActivity) {
                if (purchaseReceipt != null)
                    receiptId = purchaseReceipt.getReceiptId();
                // The message comes from activity.purchaseController, not from this handler's own
                // field. It is "" when there is no controller.
                activity.sendPurchaseDetails(receiptId, false, userId, activity.purchaseController != null ? activity.purchaseController.failureMessage : "");
                Intent resultIntent = new Intent();
                resultIntent.putExtra("iap_payment_status", false);
                resultIntent.putExtra("iap_is_free_trial", activity.isFreeTrial);
                resultIntent.putExtra("signup_reference_id", activity.signupReferenceId);
                resultIntent.putExtra("iap_package_name", activity.packageName);
                resultIntent.putExtra("iap_package_currency", activity.packageCurrency);
                resultIntent.putExtra("iap_package_currency_value", activity.packageCurrencyValue);
                resultIntent.putExtra("iap_package_duration_code", activity.packageDurationCode);
                resultIntent.putExtra("iap_package_type", activity.packageType);
                resultIntent.putExtra("package_id", activity.packageId);
                resultIntent.putExtra("iap_payment_context", activity.paymentContext);
                if (activity.prefsManager == null)
                    activity.prefsManager = PrefsHelper.getInstance(activity);
                // Unlike the success callbacks, this keeps the signup reference id so the signup
                // can resume. Only the email and password are cleared.
                activity.prefsManager.preferencesEditor.putString("pref_key_signup_reference_id", activity.signupReferenceId).commit();
                activity.prefsManager.preferencesEditor.putString("pref_key_sign_up_email_id", "").commit();
                activity.prefsManager.preferencesEditor.putString("pref_key_sign_up_pwd_id", "").commit();

                resultIntent.putExtra("iap_payment_failed_error", activity.purchaseController.failureMessage);
                if (activity.hasExtras) {
                    // The activity's extras are added last, so any key they share with the extras
                    // above replaces them.
                    resultIntent.putExtras(activity.extras);
                }
                // RESULT_OK is used despite the failure, so callers rely on "iap_payment_status"
                // being false.
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        }
    }
}
