/*
 * Handles each order status reply during payment polling, using the fragment's pollStopped flag,
 * pollHandler and pollOrderStatus runnable as shared state. A failure stops polling, and so does a
 * reply that arrives after the fragment lost its activity. Otherwise the upper-cased status picks
 * the path. Success or failure stop polling and either hand the result to the in-app purchase
 * handler or show the message, and success in other gateways also opens the payment success screen
 * with a bundle of texts and prices. Pending keeps polling allowed.
 */
package com.evberen.ott.payment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PurchaseType;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;

public class OrderStatusCallback2 implements PaymentManager.PaymentCallback {
    public final PackageFragment fragment;

    public OrderStatusCallback2(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Error error) {
        PackageFragment frag = fragment;

        frag.setProgressVisible(false);
        // Polling is marked stopped in both branches; only a detached fragment also drops the
        // queued poll, while an attached one just shows the failure toast.
        frag.pollStopped = true;

        if (frag.getActivity() == null) {
            frag.pollStopped = true;
            frag.setProgressVisible(false);
            frag.pollHandler.removeCallbacks(frag.pollOrderStatus);
        } else {
            Toast.makeText(
                    frag.getActivity(),
                    R.string.sry_transaction_failed,
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    @Override
    public void onSuccess(Object result) {
        OrderStatusResponse response = (OrderStatusResponse) result;

        PurchaseType packageTypeConsumable = PurchaseType.NONCONSUMABLE;
        PurchaseType packageTypeSubscription = PurchaseType.SUBSCRIPTION;

        PackageFragment frag = fragment;

        // With no activity there is nothing to show, so polling is shut down and no status is
        // read.
        if (frag.getActivity() == null) {
            frag.pollStopped = true;
            frag.setProgressVisible(false);
            frag.pollHandler.removeCallbacks(frag.pollOrderStatus);
            return;
        }

        // Upper-casing makes the match case-insensitive, so a reply of "s" takes the success path;
        // any status other than S, P or F changes nothing.
        String status = response.getStatus().toUpperCase();
        switch (status) {
            case "S":
                // success
                frag.pollStopped = true;
                frag.setProgressVisible(false);

                if (frag.pollHandler != null) {
                    frag.pollHandler.removeCallbacks(frag.pollOrderStatus);
                }

                // For the in-app billing gateway the purchase is settled through packageGeneric.
                // SKU types equal to the SUBSCRIPTION or NONCONSUMABLE values are acknowledged
                // with that type, every other type goes to the consumable handler, and true marks
                // success.
                if (frag.gateway != null && frag.gateway.equalsIgnoreCase("googleinapp")) {

                    String safePackageType = frag.getSkuType();

                    if (safePackageType.equalsIgnoreCase(packageTypeSubscription.value) ||
                            safePackageType.equalsIgnoreCase(packageTypeConsumable.value)) {
                        frag.packageGeneric.acknowledgeNonConsumablePurchases(true, safePackageType);
                    } else {
                        frag.packageGeneric.handleConsumablePurchases(true);
                    }
                } else {
                    // Other gateways show the server message, then pass the purchase details to
                    // the success screen through a Bundle.
                    Toast.makeText(frag.getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                    Logger2.debug("Tamsin", "1111111");

                    Bundle args = new Bundle();
                    String str = AppConstants.screenTypeSourceKey;
                    args.putSerializable("screen_type_source", fragment.screenType);

                    args.putString("iap_package_name", frag.planName);
                    args.putBoolean("iap_payment_status", true);

                    OrderIdResponse orderIdResponse = frag.orderIdResponse;
                    // Each message falls back when missing: "" for the free-trial and subscription
                    // texts and "Success" for the main text, the same defaults used when there are
                    // no target params.
                    if (orderIdResponse != null && orderIdResponse.getTargetParams() != null) {
                        OrderIdResponse.TargetParams targetParams = orderIdResponse.getTargetParams();
                        args.putString(
                                "iap_payment_freetrial_message",
                                targetParams.getMsg2() != null ? targetParams.getMsg2() : ""
                        );
                        args.putString(
                                "iap_payment_message",
                                targetParams.getMsg1() != null ? targetParams.getMsg1() : "Success"
                        );
                        args.putString(
                                "iap_payment_subscription_message",
                                targetParams.getMsg3() != null ? targetParams.getMsg3() : ""
                        );
                    } else {
                        args.putString("iap_payment_freetrial_message", "");
                        args.putString("iap_payment_message", "Success");
                        args.putString("iap_payment_subscription_message", "");
                    }

                    // Both packages write the same two keys, so when both exist the monthly
                    // currency and price overwrite the yearly ones and only the monthly values
                    // reach the success screen.
                    if (frag.yearlyPackage != null) {
                        args.putString(
                                "iap_package_currency",
                                frag.yearlyPackage.getCurrency()
                        );
                        args.putString(
                                "iap_package_currency_value",
                                frag.yearlyPackage.getListPrice().toString()
                        );
                    }
                    if (frag.monthlyPackage != null) {
                        args.putString(
                                "iap_package_currency",
                                frag.monthlyPackage.getCurrency()
                        );
                        args.putString(
                                "iap_package_currency_value",
                                frag.monthlyPackage.getListPrice().toString()
                        );
                    }

                    AppNavigator.showPaymentSuccessFragment(frag.getActivity(), args);
                }
                break;

            case "P":
                // pending
                frag.pollStopped = false;
                Toast.makeText(frag.getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                break;

            case "F":
                // failed
                frag.setProgressVisible(false);
                frag.pollStopped = true;

                if (frag.pollHandler != null) {
                    frag.pollHandler.removeCallbacks(frag.pollOrderStatus);
                }

                if (frag.gateway != null && frag.gateway.equalsIgnoreCase("googleinapp")) {

                    String safePackageType2 = frag.getSkuType();
                    if (safePackageType2.equalsIgnoreCase(packageTypeSubscription.value) ||
                            safePackageType2.equalsIgnoreCase(packageTypeConsumable.value)) {
                        frag.packageGeneric.acknowledgeNonConsumablePurchases(false, safePackageType2);
                    } else {
                        frag.packageGeneric.handleConsumablePurchases(false);
                    }
                } else {
                    Toast.makeText(frag.getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }
}
