/*
 * Adapts the billing library's acknowledge callback by passing each BillingResult unchanged to
 * onAcknowledged on the BillingRepository given at construction.
 */
package com.evberen.ott.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final BillingRepository handler;

    public AcknowledgeListener(final BillingRepository handler) {
        this.handler = handler;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(final BillingResult result) {
        this.handler.onAcknowledged(result);
    }

}
