/*
 * Decides where splash signup goes after a user-registration call. Success, or a failure with no
 * error object, continues with fallbackValue. Errors -600 or -100 that carry details finish signup
 * with payment, using a transaction id taken from the error's reference id or from fallbackId. For
 * other errors, a retryable call requests a new SDK session on code -17 and otherwise continues; a
 * non-retryable call shows a transaction-failed dialog.
 */
package com.evberen.ott.callbacks;

import com.tvapp.vesta.R;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.ErrorDetails;

public class UserRegistrationCallback implements UserManager.UserCallback {
    public final SplashActivity activity;
    public final String fallbackValue;
    public final String fallbackId;
    public final String referenceKey;
    public final String planKey;
    public final String emailKey;
    public final boolean isRetryable;
    /**
     * The tokens and keys are read back by SessionRetryListener when it restarts signup after a
     * new session.
     */
    public final String sessionToken;
    public final String secondaryToken;

    public UserRegistrationCallback(
            SplashActivity activity, String fallbackValue,
            String fallbackId, String referenceKey,
            String planKey, String emailKey, boolean isRetryable,
            String sessionToken, String secondaryToken
    ) {
        this.activity = activity;
        this.fallbackValue = fallbackValue;
        this.fallbackId = fallbackId;
        this.referenceKey = referenceKey;
        this.planKey = planKey;
        this.emailKey = emailKey;
        this.isRetryable = isRetryable;
        this.sessionToken = sessionToken;
        this.secondaryToken = secondaryToken;
    }

    @Override
    public void onSuccess(Object userObj) {
        com.evberen.ottsdk.model.User user = (com.evberen.ottsdk.model.User) userObj;
        // Both branches make the same navigateNextFor call, so the finishing check does not change
        // where signup goes.
        if (activity != null && !activity.isFinishing()) {
            SplashActivity.navigateNextFor(activity, fallbackValue);
        } else {
            SplashActivity.navigateNextFor(activity, fallbackValue);
        }
    }

    @Override
    public void onFailure(Error sdkError) {
        if (sdkError == null) {
            SplashActivity.navigateNextFor(activity, fallbackValue);
        } else {
            ErrorDetails details = sdkError.getDetails();
            // The code is checked for null before unboxing; a missing code or missing details
            // falls through to the retry branch.
            if (details != null && sdkError.getCode() != null
                    && (sdkError.getCode() == -600 || sdkError.getCode() == -100)) {
                String transactionString = details.getReferenceId();
                // transactionId stays -1 when neither source parses. For example, reference id
                // "17" gives 17 without reading fallbackId. Reference id "abc" fails, and
                // fallbackId "42" then gives 42. An empty reference id with fallbackId "x" or null
                // leaves -1, because parseInt throws NumberFormatException on both.
                int transactionId = -1;
                if (transactionString == null || transactionString.equalsIgnoreCase("")) {
                    try {
                        transactionId = Integer.parseInt(fallbackId);
                    } catch (NumberFormatException ignored) { }
                } else {
                    try {
                        transactionId = Integer.parseInt(transactionString);
                    } catch (NumberFormatException ignored) {
                        try {
                            transactionId = Integer.parseInt(fallbackId);
                        } catch (NumberFormatException ignored2) { }
                    }
                }
                SplashActivity.completeSignupWithPayment(activity, transactionId, referenceKey, planKey, emailKey);
            } else {
                if (isRetryable) {
                    // A null code here skips the session refresh and continues with fallbackValue.
                    if (sdkError.getCode() != null && sdkError.getCode() == -17) {
                        OttSDK sdk = OttSDK.getInstance();
                        // The listener keeps this callback as its parent, so the retry can reuse
                        // its tokens, keys and fallbackValue.
                        sdk.generateNewSession(new SessionRetryListener(this));
                    } else {
                        SplashActivity.navigateNextFor(activity, fallbackValue);
                    }
                } else {
                    // The dialog uses status "0" and fallbackValue, the same as the dialog shown
                    // when a session refresh fails.
                    String buttonLabel = activity.getString(R.string.action_okay);
                    SplashActivity.showPaymentResultDialog(activity, "0", "Transaction Failed!",
                            "Please contact us at support@tvservice.example", buttonLabel, null, null, fallbackValue);
                }
            }
        }
    }
}
