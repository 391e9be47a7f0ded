/*
 * Receives a package reload result: success binds the returned PackageGeneric into the fragment,
 * while failure hides progress and content and shows the error message through the fragment's
 * retry prompt.
 */
package com.evberen.ott.payment;

import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;

public class PackageRetryCallback implements PaymentManager.PaymentCallback {
    public final PackageFragment fragment;

    public PackageRetryCallback(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Error error) {
        PackageFragment frag = fragment;
        frag.setProgressVisible(false);
        PackageFragment.setContentVisibility(frag, false);

        // The prompt gets a DismissRetryListener, whose refresh takes no action.
        frag.showErrorWithRetryAsync(
                true,
                error.getMessage(),
                "",
                new DismissRetryListener(this)
        );
    }

    @Override
    public void onSuccess(Object result) {
        PackageGeneric packageGeneric = (PackageGeneric) result;
        PackageFragment frag = fragment;
        PackageFragment.bindPackageData(frag, packageGeneric);
    }
}
