/*
 * Process-wide SKU lists per purchase kind, filled from comma-separated configuration and read
 * when purchases are acknowledged or consumed.
 */
package com.evberen.ott.billing

abstract class BillingSkus {

    companion object {
        var subscriptionSkus = ArrayList<String>()
        var consumableSkusList = ArrayList<String>()
        var nonConsumableSkusList = ArrayList<String>()
        val getInstance: BillingSkus?
            get() = null
    }
}
