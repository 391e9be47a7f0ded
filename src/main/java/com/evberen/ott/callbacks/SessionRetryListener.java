/*
 * Follows up a retryable registration failure with code -17, once a new SDK session has been
 * requested. If the session succeeds, it restarts payment signup with the tokens and keys held by
 * the parent UserRegistrationCallback. If it fails, a transaction-failed dialog is shown.
 */
package com.evberen.ott.callbacks;

import com.tvapp.vesta.R;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Error;

public class SessionRetryListener implements OttSDK.OttSDKCallback {
    public final UserRegistrationCallback parent;

    public SessionRetryListener(UserRegistrationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object object) {
        // Arguments come from the parent's fields in this order, with a literal false placed
        // before fallbackValue.
        SplashActivity.startSignupWithPayment(
                parent.activity,
                parent.sessionToken, parent.secondaryToken,
                parent.fallbackId, parent.referenceKey,
                parent.planKey, parent.emailKey,
                false, parent.fallbackValue
        );
    }

    @Override
    public void onFailure(Error sdkError) {
        String buttonLabel = parent.activity.getString(R.string.action_okay);
        // The dialog gets the same "0" status and fallbackValue as the non-retryable failure path
        // in UserRegistrationCallback.
        SplashActivity.showPaymentResultDialog(parent.activity, "0", "Transaction Failed!",
                "Please contact us at support@tvservice.example", buttonLabel, null, null, parent.fallbackValue);
    }

    @Override
    public void onProgressChanged(double progress) {

    }
}
