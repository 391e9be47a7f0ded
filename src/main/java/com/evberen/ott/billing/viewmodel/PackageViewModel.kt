/*
 * Connects the UI to the billing repository. On creation it loads SKU lists from the app
 * configuration and opens the Play connection; launchGoogleBilling starts a purchase. After the
 * caller has verified that purchase, acknowledgeNonConsumablePurchases or
 * handleConsumablePurchases finishes it. State passes through the shared repository:
 * launchGoogleBilling stores the listener and product type, ProcessPurchasesCoroutine stores the
 * purchase and paymentState, and the finishing methods read them back, so they act on nothing
 * until a purchase has been recorded. onCleared ends the billing connection and cancels the scope.
 */
package com.evberen.ott.billing.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.evberen.ott.billing.BillingRepository
import com.evberen.ott.billing.BillingSkus
import com.evberen.ott.billing.BillingState
import com.evberen.ott.callback.ViewMarker
import com.evberen.ott.constants.PurchaseType
import com.evberen.ott.util.Logger2
import com.evberen.ottsdk.OttSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.util.ArrayList
import java.util.HashSet

class PackageViewModel(application: Application) : AndroidViewModel(application) {
    val tag: String = "BillingViewModel"
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. The whole scope is
     * cancelled in onCleared.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val repository: BillingRepository = BillingRepository.getInstance(application)

    /**
     * A configured string replaces the repository value only when it is non-blank. Otherwise the
     * earlier repository value stays and is still split below.
     */
    init {
        val ottSDK = OttSDK.getInstance()
        if (ottSDK != null && ottSDK.applicationManager != null
            && ottSDK.applicationManager.appConfigurations != null
        ) {
            val skusList: String? = ottSDK.applicationManager
                .appConfigurations.googleInAppSubscriptionSku
            // The trim predicate strips spaces and control characters, so a value made only of
            // whitespace counts as missing.
            if (skusList != null && skusList.trim { it <= ' ' }.isNotEmpty()) { repository.purchaseSku = skusList }
            val skusListC : String? = ottSDK.applicationManager
                .appConfigurations.googleInAppConsumableSku
            // Consumable SKUs are kept in repository.orderTag and non-consumable ones in
            // repository.lastError. The splits below read them back from those fields.
            if (skusListC != null && skusListC.trim { it <= ' ' }.isNotEmpty()) { repository.orderTag = skusListC }

            val skusListNC : String? = ottSDK.applicationManager
                .appConfigurations.googleInAppNonConsumableSku
            if (skusListNC != null && skusListNC.trim { it <= ' ' }.isNotEmpty()) { repository.lastError = skusListNC }
        }
        // Splitting on commas does no trimming, so "a, b" yields "a" and " b", and " b" will not
        // match a SKU "b" in the later contains checks. A null field leaves the previous list in
        // place.
        repository.purchaseSku?.let { BillingSkus.subscriptionSkus = ArrayList(it.split(",")) }
        repository.orderTag?.let { BillingSkus.consumableSkusList = ArrayList(it.split(",")) }
        repository.lastError?.let { BillingSkus.nonConsumableSkusList = ArrayList(it.split(",")) }
        Logger2.log(repository.logTag, "startDataSourceConnections")
        // Opened once per view model; onCleared ends it.
        repository.instantiateAndConnectToPlayBillingService()
        Log.d("DEBUG","startDataSourceConnections")
    }

    override fun onCleared() {
        Log.d(tag,"onCleared")
        repository.playStoreBillingClient.endConnection()
        Logger2.log(repository.logTag, "startDataSourceConnections")
        Log.d("DEBUG","endDataSourceConnections")
        val scopeJob = scope.coroutineContext[Job]
        scopeJob?.cancel()
    }


    /**
     * Starts the Play purchase flow for one SKU; the result comes back to the listener. skuType is
     * a PurchaseType value: subscriptions are queried as "subs", the other types as "inapp".
     */
    fun launchGoogleBilling(activity: Activity, listener: ViewMarker, sku: String, skuType: String) {
        // Listener and types are stored before launching because the purchase result arrives
        // asynchronously and is reported to the stored listener.
        repository.listener = listener
        repository.productType = skuType
        // An unrecognised skuType string also becomes INAPP rather than failing.
        repository.skuType = if (skuType == PurchaseType.SUBSCRIPTION.value) BillingClient.ProductType.SUBS
            else BillingClient.ProductType.INAPP
        repository.launchBillingFlow(activity, sku)
    }

    /**
     * Acknowledges the current purchase when its verification succeeded
     * and reports the result to the listener.
     */
    fun acknowledgeNonConsumablePurchases(verificationSucess: Boolean, skuType:String){
        Log.d("DEBUG","acknowledgeNonConsumablePurchases  verificationSucess: "+verificationSucess);
        Log.d("DEBUG","acknowledgeNonConsumablePurchases  skuType: "+skuType);
        val billingRepo=repository
        if (verificationSucess) {
            Logger2.log(billingRepo.logTag, "validateAndAcknowledge called")
            // The set holds at most the single purchase stored by ProcessPurchasesCoroutine. When
            // that is null, the loops below do nothing, but the listener may still be told
            // success.
            val curPurchases = HashSet<Purchase>(1)
            val purchase: Purchase? = repository.purchase
            if (purchase != null) {
                curPurchases.add(purchase)

            }
            // A skuType other than subscription or non-consumable acknowledges nothing, yet still
            // reaches the listener check below.
            if(skuType == PurchaseType.SUBSCRIPTION.value) {
                for (purchase in curPurchases) {
                    // A fresh list is built and acknowledged for each SKU of the purchase, so a
                    // purchase is passed once for every listed SKU. A SKU missing from
                    // subscriptionSkus sends an empty list.
                    for (sku in purchase.skus) {
                        val finalSubsList: MutableList<Purchase> = ArrayList()
                        val extraConsumablesList: MutableList<Purchase> = ArrayList()

                        if (BillingSkus.subscriptionSkus.contains(sku)) {
                            finalSubsList.add(purchase)
                        } else {
                            extraConsumablesList.add(purchase)
                        }
                        Log.d("DEBUG", "acknowledgeNonConsumablePurchases  $finalSubsList")
                        billingRepo.acknowledgeNonConsumablePurchases(finalSubsList)
                    }
                }
            } else if(skuType == PurchaseType.NONCONSUMABLE.value){
                for (purchase in curPurchases) {
                    for (sku in purchase.skus) {
                        val finalNonConsumablesList: MutableList<Purchase> = ArrayList()
                        val extraConsumablesList: MutableList<Purchase> = ArrayList()

                        // Same per-SKU flow as for subscriptions, matched against
                        // nonConsumableSkusList.
                        if (BillingSkus.nonConsumableSkusList.contains(sku)) {
                            finalNonConsumablesList.add(purchase)
                        } else {
                            extraConsumablesList.add(purchase)
                        }
                        Log.d("DEBUG", "acknowledgeNonConsumablePurchases  $finalNonConsumablesList")
                        billingRepo.acknowledgeNonConsumablePurchases(finalNonConsumablesList)
                    }
                }
            }
            // The listener hears a result only while paymentState equals 1. Any other value, such
            // as the 2 written by ProcessPurchasesCoroutine, leaves it without a result from this
            // method.
            if (billingRepo.paymentState == 1) {
                val viewMarker: ViewMarker? = repository.listener
                viewMarker?.onPaymentResult(true)
            }
        }
        else
        {
            // A failed verification neither acknowledges nor consumes, so the stored purchase
            // stays on the repository as it was.
            if (billingRepo.paymentState == 1) {
                val viewMarker: ViewMarker? = repository.listener
                viewMarker?.onPaymentResult(false)
            }
        }
    }

    /**
     * Consumes the current purchase when its verification succeeded
     * and reports the result to the listener.
     */
    fun handleConsumablePurchases(verificationSucess: Boolean){

        val billingRepo = repository
        if (verificationSucess) {
            Logger2.log(repository.logTag, "validateAndConsume called")

            // As in the acknowledge path, the set holds only the stored purchase, if any.
            val curPurchases = HashSet<Purchase>(1)
            val purchase: Purchase? = repository.purchase
            if (purchase != null) {
                curPurchases.add(purchase)

            }
            for (purchase in curPurchases) {
                for (sku in purchase.skus) {
                    val finalConsumablesList: MutableList<Purchase> = ArrayList()
                    val extraConsumablesList: MutableList<Purchase> = ArrayList()

                    // Only SKUs in consumableSkusList are consumed. For any other SKU,
                    // finalConsumablesList stays empty and the inner loop is skipped.
                    if (BillingSkus.consumableSkusList.contains(sku)) {
                        finalConsumablesList.add(purchase)
                    } else {
                        extraConsumablesList.add(purchase)
                    }
                    Log.d("DEBUG", "handleConsumablePurchasesAsync  $finalConsumablesList")
                    Log.d("DEBUG", "handleConsumablePurchasesAsync")
                    Logger2.log(repository.logTag, "handleConsumablePurchasesAsync called")
                    for (p in finalConsumablesList) {
                        Logger2.log(
                            repository.logTag,
                            "handleConsumablePurchasesAsync foreach it is $p")
                        Log.d("DEBUG", "handleConsumablePurchasesAsync foreach it is $p")
                        // Consumption is keyed by the purchase token alone.
                        val consumeParams =
                            ConsumeParams.newBuilder().setPurchaseToken(p.purchaseToken)
                                .build()

                        // consumeAsync returns at once and its callback may run after the
                        // paymentState check below. That check can therefore see the value from
                        // before this callback updates it.
                        billingRepo.playStoreBillingClient.consumeAsync(
                            consumeParams
                        ) { billingResult, purchaseToken ->
                            when (billingResult.responseCode) {

                                BillingResponseCode.OK -> {
                                    // Only a successful consume moves paymentState to
                                    // TRANSACTION_COMPLETE. Errors are logged and leave it
                                    // unchanged.
                                    billingRepo.paymentState = BillingState.TRANSACTION_COMPLETE
                                    Logger2.log(
                                        billingRepo.logTag,
                                        "Consumption successful. Crediting SKU. Value: "
                                    )
                                    Log.d("DEBUG","Consumption successful. Crediting SKU. Value: ")

                                }
                                else -> {
                                    Logger2.log(
                                        billingRepo.logTag,
                                        "Error consuming purchase with token. Response code: ${billingResult.responseCode}"
                                    )
                                    Log.d(
                                        "DEBUG",
                                        "Error consuming purchase with token. Response code: ${billingResult.responseCode}"
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Same listener rule as in acknowledgeNonConsumablePurchases: a result is reported
            // only when paymentState equals 1.
            if (billingRepo.paymentState == 1) {
                val viewMarker: ViewMarker? = repository.listener
                viewMarker?.onPaymentResult(true)
            }
        }
        else
        {
            if (billingRepo.paymentState == 1) {
                val viewMarker: ViewMarker? = repository.listener
                    viewMarker?.onPaymentResult(false)
            }
        }
    }
}
