package com.evberen.ott.billing;

import app.billing.b;
import app.billing.m_2;

/**
 * Passes each acknowledge result to the repository that created this listener.
 */
public final class AcknowledgeListener implements b {
    public final BillingRepository handler;

    public AcknowledgeListener(final BillingRepository handler) {
        this.handler = handler;
    }

    @Override
    public final void a(final m_2 result) {
        // The repository is passed explicitly because the handler is static.
        BillingRepository.onAcknowledged(this.handler, result);
    }

}
