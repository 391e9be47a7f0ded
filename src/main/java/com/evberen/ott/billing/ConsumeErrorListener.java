package com.evberen.ott.billing;

import app.billing.m_2;
import app.billing.o;
import app.billing.v;

/**
 * Passes a consume result, its id and the listener given at creation to the repository.
 */
public final class ConsumeErrorListener implements o {
    public final v listener;
    public final BillingRepository handler;

    public ConsumeErrorListener(final v listener, final BillingRepository handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void a(final m_2 result, final String id) {
        // The listener and the handler are both forwarded, so the repository can report the
        // outcome to whoever started the consume.
        BillingRepository.onConsumeResponse(this.listener, this.handler, result, id);

    }

}
