/*
 * Handles the reply to an order id request. A failure hides progress and shows an error toast
 * while the fragment is attached. A success with a non-empty order id stores the id on the
 * fragment and starts status polling one second later.
 */
package com.evberen.ott.payment;

import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.OrderIdResponse;

import app.util.AppUtils;

public class OrderIdCallback implements PaymentManager.PaymentCallback<OrderIdResponse> {
    public final PackageFragment fragment;

    public OrderIdCallback(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Error error) {
        fragment.setProgressVisible(false);
        if (fragment.getActivity() == null) {
            return;
        }
        AppUtils.showErrorToast(
                error,
                fragment.getActivity(),
                1
        );
    }

    @Override
    public void onSuccess(OrderIdResponse result) {
        OrderIdResponse orderIdResponse = (OrderIdResponse) result;

        fragment.setProgressVisible(false);
        Logger2.debug("tamsin", "orderidresponse");

        if (orderIdResponse != null) {
            String orderId = orderIdResponse.getOrderId();
            // start polling the order status once an order id is issued
            if (orderId != null && orderId.length() >= 1) {
                // Polling state is reset and the id and response stored before the post, so the
                // first poll starts from zero elapsed time and reads this order; a null or empty
                // id schedules nothing.
                fragment.pollElapsed = 0L;
                fragment.pollStopped = false;
                fragment.orderId = orderId;
                fragment.orderIdResponse = orderIdResponse;
                fragment.pollHandler.postDelayed(fragment.pollOrderStatus, 1000L);
            }
        }
    }
}
