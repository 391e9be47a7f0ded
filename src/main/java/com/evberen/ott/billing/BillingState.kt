package com.evberen.ott.billing

/**
 * Values of BillingRepository.paymentState beyond the purchase states it also holds (-1 none,
 * 1 purchased, 2 found by the purchase query).
 */
object BillingState {
    /**
     * A verified purchase has been consumed.
     */
    const val TRANSACTION_COMPLETE = 3
}
