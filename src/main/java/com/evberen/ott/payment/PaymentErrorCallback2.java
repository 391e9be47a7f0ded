/*
 * Handles the user manager's reply for a payment sign-up and keeps every argument needed to repeat
 * or complete it. Codes -600 and -100 with error details go on to complete the sign-up under a
 * parsed reference id. Code -17 renews the session and repeats the sign-up through
 * OttSdkRetryCallback. A null error navigates on, and any other error, like a success reply, shows
 * the failed-transaction dialog.
 */
package com.evberen.ott.payment;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.ErrorDetails;
import com.evberen.ottsdk.model.User;

public class PaymentErrorCallback2 implements UserManager.UserCallback {

    public final PackageFragment fragment;
    public final String screenType;
    public final String channelId;
    public final String fallbackReferenceId;
    public final String packageId;
    public final String planId;
    public final String couponCode;
    public final Button actionButton;

    /**
     * Argument order differs from field order: fallbackReferenceId comes second and screenType and
     * channelId come last, so callers must pass them in that order.
     */
    public PaymentErrorCallback2(
            PackageFragment fragment,
            String fallbackReferenceId,
            String packageId,
            String planId,
            String couponCode,
            Button actionButton,
            String screenType,
            String channelId) {

        this.fragment = fragment;
        this.fallbackReferenceId = fallbackReferenceId;
        this.packageId = packageId;
        this.planId = planId;
        this.couponCode = couponCode;
        this.actionButton = actionButton;
        this.screenType = screenType;
        this.channelId = channelId;
    }

    @Override
    public void onSuccess(Object result) {
        User user = (User) result;
        // Any exception thrown while building or showing the dialog is swallowed here.
        try {
            PackageFragment.showPaymentResultDialog(
                    fragment,
                    "0",
                    "Transaction Failed!",
                    "Please contact us at support@vendor.example",
                    fragment.getString(R.string.action_okay),
                    false,
                    null,
                    null
            );
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Error error) {
        if (error == null) {
            PackageFragment.navigateAfterSignupCallback(fragment, false);
            return;
        }

        ErrorDetails errorDetails = error.getDetails();
        if (errorDetails != null &&
                (error.getCode() == -600 || error.getCode() == -100)) {

            String referenceId = errorDetails.getReferenceId();

            // The id stays -1 unless one parse succeeds. A blank detail id goes straight to the
            // fallback, and a non-numeric one falls back too, e.g. "x7" with fallback "42" gives
            // 42; a bad fallback leaves -1.
            int parsedId = -1;

            if (referenceId == null || referenceId.equalsIgnoreCase("")) {
                try {
                    parsedId = Integer.parseInt(fallbackReferenceId);
                } catch (NumberFormatException ignored) {
                }
            } else {
                try {
                    parsedId = Integer.parseInt(referenceId);
                } catch (NumberFormatException e) {
                    try {
                        parsedId = Integer.parseInt(fallbackReferenceId);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            PackageFragment.completeSignUpWithPayment(
                    fragment,
                    parsedId,
                    packageId,
                    planId,
                    couponCode,
                    actionButton
            );

        } else if (error.getCode() != null && error.getCode() == -17) {
            // The retry callback reads this object's saved fields to repeat the sign-up once the
            // new session exists.
            OttSDK.getInstance().generateNewSession(
                    new OttSdkRetryCallback(this)
            );
        } else {
            try {
                PackageFragment.showPaymentResultDialog(
                        fragment,
                        "0",
                        "Transaction Failed!",
                        "Please contact us at support@vendor.example",
                        fragment.getString(R.string.action_okay),
                        false,
                        null,
                        null
                );
            } catch (Exception ignored) {
            }
        }
    }
}
