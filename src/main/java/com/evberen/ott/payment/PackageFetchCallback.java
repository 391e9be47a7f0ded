/*
 * Receives a package list result: success binds the returned PackageGeneric into the fragment, and
 * failure hides both the progress indicator and the package content without offering a retry.
 */
package com.evberen.ott.payment;

import android.annotation.SuppressLint;

import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;

public class PackageFetchCallback implements PaymentManager.PaymentCallback {
    public final PackageFragment fragment;

    public PackageFetchCallback(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Error error) {
        PackageFragment frag = fragment;
        frag.setProgressVisible(false);
        PackageFragment.setContentVisibility(frag, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(Object result) {
        // The result must be a PackageGeneric, otherwise this cast throws.
        PackageGeneric packageGeneric = (PackageGeneric) result;
        PackageFragment frag = fragment;
        PackageFragment.bindPackageData(frag, packageGeneric);
    }
}
