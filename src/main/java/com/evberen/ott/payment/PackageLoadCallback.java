/*
 * Receives a package load result and binds the returned PackageGeneric on success. On failure it
 * hides progress and content, then shows the error message with a retry prompt whose refresh
 * handler is a NoOpRefreshable built from this callback.
 */
package com.evberen.ott.payment;

import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;

public class PackageLoadCallback implements PaymentManager.PaymentCallback {
    public final PackageFragment fragment;

    public PackageLoadCallback(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Error error) {
        PackageFragment frag = fragment;
        frag.setProgressVisible(false);
        PackageFragment.setContentVisibility(frag, false);

        frag.showErrorWithRetryAsync(
                true,
                error.getMessage(),
                "",
                new NoOpRefreshable(this)
        );
    }

    @Override
    public void onSuccess(Object result) {
        PackageGeneric packageGeneric = (PackageGeneric) result;
        PackageFragment frag = fragment;
        PackageFragment.bindPackageData(frag, packageGeneric);
    }
}
