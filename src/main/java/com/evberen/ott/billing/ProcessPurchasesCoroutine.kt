/*
 * Walks one batch of Play purchases. The first purchased one that is not yet acknowledged is
 * stored on the repository and passed to processPurchase. Pending ones are only logged.
 */
package com.evberen.ott.billing

import android.util.Log
import com.android.billingclient.api.Purchase
import com.evberen.ott.util.Logger2

internal class ProcessPurchasesCoroutine(
    private val repository: BillingRepository,
    private val purchasesResult: Set<Purchase>
)
{

    /**
     * Takes the first purchased but not yet acknowledged purchase into validation
     * and logs pending purchases.
     */
    fun invokeSuspend() {
        Logger2.log(repository.logTag, "processPurchases called")
        Log.d("DEBUG","processPurchases newBatch content $purchasesResult")
        val HashSet = HashSet<Purchase>(purchasesResult.size)
        Logger2.log(repository.logTag, "processPurchases newBatch content $purchasesResult")
        var isPurchaseHandled = false
        // The first unacknowledged purchase in the set's iteration order is the one handled.
        // Others in the same batch are logged but left untouched.
        for (purchase in purchasesResult) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Already acknowledged purchases are skipped, so a batch holding only those
                // changes nothing.
                if (!purchase.isAcknowledged) {
                    Logger2.log(repository.logTag, "processPurchases  "+purchase.originalJson)
                    Log.d("DEBUG","processPurchases  "+purchase.originalJson)
                    if (!isPurchaseHandled) {
                        isPurchaseHandled = true
                        // The purchase and paymentState are written before processPurchase, so
                        // that the later acknowledge or consume calls in PackageViewModel find
                        // them on the repository.
                        repository.purchase=purchase
                        repository.paymentState = 2

                        repository.processPurchase(purchase, 2)
                    }
                }
            }  else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Logger2.log(repository.logTag,
                    "Received a pending purchase of SKU: " + purchase.skus)
                Log.d("DEBUG","Received a pending purchase of SKU: " + purchase.skus)
            }
        }
    }
}
