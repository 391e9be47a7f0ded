package com.evberen.ott.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

/**
 * Passes a consume result, its purchase token and the purchase given at creation to the repository.
 */
public final class ConsumeErrorListener implements ConsumeResponseListener {
    public final Purchase purchase;
    public final BillingRepository handler;

    public ConsumeErrorListener(final Purchase purchase, final BillingRepository handler) {
        this.purchase = purchase;
        this.handler = handler;
    }

    @Override
    public final void onConsumeResponse(final BillingResult result, final String id) {
        // The purchase that was consumed goes with the result, so the repository can log which
        // one the outcome belongs to.
        this.handler.onConsumeResponse(this.purchase, result, id);

    }

}
