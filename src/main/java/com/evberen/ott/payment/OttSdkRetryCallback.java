/*
 * Finishes a session renewal requested after a payment sign-up error. On success it repeats the
 * sign-up with payment using every argument saved in the originating error callback. On failure it
 * has the fragment navigate on without the retry flag. Progress reports are ignored.
 */
package com.evberen.ott.payment;

import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Error;

public class OttSdkRetryCallback implements OttSDK.OttSDKCallback {

    public final PaymentErrorCallback2 params;

    public OttSdkRetryCallback(PaymentErrorCallback2 params) {
        this.params = params;
    }

    @Override
    public void onProgressChanged(double progress) {
        // no-op
    }

    @Override
    public void onSuccess(Object data) {
        // the session was renewed, so retry the sign-up with payment
        PaymentErrorCallback2 error = params;
        PackageFragment.signUpWithPayment(
                error.fragment,
                error.screenType,
                error.channelId,
                error.fallbackReferenceId,
                error.packageId,
                error.planId,
                error.couponCode,
                error.actionButton
        );
    }

    @Override
    public void onFailure(Error error) {
        PaymentErrorCallback2 error2 = params;
        error2.fragment.navigateAfterSignupCallback(error2.fragment, false);
    }
}
