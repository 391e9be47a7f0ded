/*
 * Wraps the Google Play Billing client in one app-wide instance that connects to Play, queries
 * product details and owned purchases, starts the purchase screen, and turns a completed purchase
 * into a JSON payment request for the OTT SDK. instantiateAndConnectToPlayBillingService must run
 * first, because it assigns the lateinit client that every other method uses. Play answers
 * asynchronously: onBillingSetupFinished queries details for the SKU list picked by productType
 * and then calls queryPurchases. launchBillingFlow goes through launchBillingFlowCallback to the
 * Play UI, whose outcome arrives at onPurchasesUpdated and then processPurchase. Callers steer the
 * queries through the skuType and productType fields, and completed purchases are handed to the
 * listener.
 */
package com.evberen.ott.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evberen.ott.model.IapPurchaseData
import com.evberen.ott.callback.ViewMarker
import com.evberen.ott.payment.OrderIdCallback
import com.evberen.ott.payment.PackageFragment
import com.evberen.ott.constants.PurchaseType
import com.evberen.ott.util.Logger2
import com.evberen.ottsdk.OttSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet

/**
 * Implements both listener interfaces so that the one client reports connection results
 * (onBillingSetupFinished) and purchase results (onPurchasesUpdated) back to this object. The
 * private constructor means instances come only from getInstance.
 */
class BillingRepository private constructor(private val application: Application) : BillingClientStateListener,
    PurchasesUpdatedListener {
    val logTag = "BillingRepository"
    /**
     * Assigned only in instantiateAndConnectToPlayBillingService; reading it earlier throws
     * UninitializedPropertyAccessException, so every query, launch and acknowledge call depends on
     * that call having run.
     */
    lateinit var playStoreBillingClient: BillingClient
    /**
     * Receives error toasts from launchBillingFlowCallback; processPurchase casts it with "as
     * PackageFragment", so when a purchase is processed it must be a PackageFragment or the cast
     * throws.
     */
    var listener: ViewMarker? = null

    /**
     * Holds the last purchase that processPurchase saw in the PURCHASED state; it stays null until
     * then.
     */
    var purchase: Purchase? = null

    var purchaseSku: String? = null

    var orderTag: String? = null

    var lastError: String? = null

    /**
     * Starts at -1 and is overwritten by processPurchase with the state passed to it; for a
     * purchase coming from onPurchasesUpdated that is the purchase's own purchaseState.
     */
    var paymentState: Int = -1
    /**
     * Compared with BillingClient.ProductType.INAPP in queryPurchases, where any other value takes
     * the subscription path, and passed as the product type in launchBillingFlow; the default
     * "subs" matches the SUBS product type.
     */
    var skuType: String = "subs"
    /**
     * Selects which BillingSkus list onBillingSetupFinished asks details for: CONSUMABLE and
     * NONCONSUMABLE pick their own lists, and any other value falls back to the subscription list.
     */
    var productType: String = PurchaseType.SUBSCRIPTION.value


    companion object {

        /**
         * Volatile makes the write inside the synchronized block visible to threads taking the
         * unlocked first check in getInstance.
         */
        @Volatile
        private var instance: BillingRepository? = null

        // Double-Check singleton
        fun getInstance(application: Application) =
            instance ?: synchronized(BillingRepository::class.java) {
                instance ?: BillingRepository(application).also { instance = it }
            }
    }

    /**
     * Receives the result of each acknowledgePurchase call made in
     * acknowledgeNonConsumablePurchases and only logs it, at info on success and at debug with the
     * library's message otherwise.
     */
    fun onAcknowledged(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Logger2.info(
                logTag,
                "acknowledgeNonConsumablePurchasesAsync  success "
            )
        } else {
            Logger2.debug(
                logTag,
                "acknowledgeNonConsumablePurchasesAsync response is " + billingResult.debugMessage
            )
        }
    }

    /**
     * Only logs the consume outcome; the failure warning goes out only when Logger2 is enabled.
     */
    fun onConsumeResponse(
        purchase: Purchase,
        billingResult: BillingResult,
        purchaseToken: String
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("DEBUG", "handleConsumablePurchasesAsync success " + purchase)

        } else {
            if (Logger2.isEnabled) Log.w(logTag, billingResult.debugMessage)
        }
    }

    /**
     * Runs on the details reply from launchBillingFlow and builds the flow from the first product
     * and the token of its first subscription offer. An empty list on OK launches nothing and
     * reports nothing. A non-OK reply is logged and shown to the listener as a toast.
     */
    private fun launchBillingFlowCallback(
        activity: Activity,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (productDetailsList.size > 0) {
                Log.d("DEBUG", "launchBillingFlow sku " + productDetailsList)
                val offerToken: String? =
                    productDetailsList[0].subscriptionOfferDetails?.get(0)?.offerToken

                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList[0])
                        .setOfferToken(offerToken.toString())
                        .build()
                )
                val flow = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                // The purchase result does not come back through this return value; Play reports
                // it to onPurchasesUpdated because the client was built with setListener(this).
                val billingResult = playStoreBillingClient.launchBillingFlow(activity, flow)

            }
        } else {

            Log.d("DEBUG", "launchBillingFlow message " + billingResult.debugMessage)
            Logger2.info(
                logTag,
                billingResult.debugMessage
            )
            listener?.showToast(billingResult.debugMessage)
        }

    }

    /**
     * Callback for the details query started in onBillingSetupFinished; it only logs the reply and
     * keeps none of the returned details.
     */
    private fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("DEBUG", "queryProductDetailsAsync skudetailslist " + productDetailsList[0])
        } else {


            Log.d("DEBUG", "queryProductDetailsAsync debugmessage+ " + billingResult.debugMessage)
            Logger2.info(
                logTag,
                billingResult.debugMessage
            )
        }
    }

    /**
     * Adds the in-app purchases returned by queryPurchasesAsync to the set that queryPurchases
     * created for this query.
     */
    private fun onInappPurchasesQueried(
        purchasesResult: HashSet<Purchase>,
        billingResult: BillingResult,
        purchaseList: List<Purchase>
    ) {
        Logger2.debug(
            logTag,
            "queryPurchasesAsync INAPP results: " + purchaseList.size
        )
        Log.d("DEBUG", "queryPurchasesAsync INAPP results: " + purchaseList.size)
        purchasesResult.addAll(purchaseList)
    }

    /**
     * Same as onInappPurchasesQueried for subscription purchases, which go into the same set
     * handed in by queryPurchases.
     */
    private fun onSubsPurchasesQueried(
        purchasesResult: HashSet<Purchase>,
        billingResult: BillingResult,
        purchaseList: List<Purchase>
    ) {
        purchasesResult.addAll(purchaseList)
        Logger2.debug(
            logTag,
            "queryPurchasesAsync SUBS results: " + purchaseList.size
        )
        Log.d("DEBUG", "queryPurchasesAsync SUBS results: " + purchaseList.size)
    }

    /**
     * Builds a developer payload from the logged-in user's id, plus "," and the untrimmed e-mail
     * when the trimmed e-mail is longer than 3 characters, and logs it. It then sends one
     * acknowledge request per purchase, each reporting separately to onAcknowledged.
     */
    fun acknowledgeNonConsumablePurchases(purchases: List<Purchase>) {
        Logger2.info(
            logTag,
            "acknowledgeNonConsumablePurchasesAsync  Called "
        )
        var developerPayload = ""
        if (OttSDK.getInstance() != null && OttSDK.getInstance().preferenceManager.loggedUser != null) {
            var preferenceManager = OttSDK.getInstance().preferenceManager;
            var user = preferenceManager.loggedUser!!
            developerPayload += user.userId!!
            if (user.email != null) {
                val email: String = user.email.toString()
                // Trims whitespace and control characters from both ends of the e-mail
                var startIndex = 0;
                // For an empty e-mail endIndex is -1, so the loop below never runs and the
                // substring taken after it is empty.
                var endIndex = email!!.length - 1
                var startFound = false
                // The loop first moves startIndex past leading chars <= ' ', then moves endIndex
                // back over trailing ones. For "  ab " startIndex goes 0 to 2, endIndex goes 4 to
                // 3, and the kept text is "ab". An all-blank e-mail drives startIndex past
                // endIndex, which leaves the range empty.
                while (startIndex <= endIndex) {
                    val index = if (!startFound) startIndex else endIndex
                    val found = email!!.get(index) <= ' '
                    if (!startFound) {
                        if (!found) startFound =
                            true else startIndex += 1
                    } else {
                        if (!found) break else endIndex -= 1
                    }
                }
                // Length 3 adds nothing to the payload; length 4 appends the e-mail. The appended
                // value is user.email as stored, not the trimmed text.
                if (email!!.subSequence(startIndex, endIndex + 1)
                        .toString().length > 3
                ) developerPayload += "," + user.email
            }

        }
        Logger2.info(
            logTag,
            "developer payload  $developerPayload"
        )

        var iterable = purchases as Iterable<Purchase>
        for (element in iterable) {
            // A purchase with no token throws IllegalArgumentException, which stops the loop, so
            // purchases later in the list are not acknowledged.
            val acknowledgeParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(
                        element?.getPurchaseToken()
                            ?: throw java.lang.IllegalArgumentException("Purchase token must be set")
                    ).build()
            playStoreBillingClient.acknowledgePurchase(acknowledgeParams) { billingResult ->
                onAcknowledged(billingResult)
            }
        }

    }

    /**
     * Builds the Play Billing client with this repository as its purchase listener and connects
     * it; the library answers through onBillingSetupFinished.
     */
    fun instantiateAndConnectToPlayBillingService() {
        // enablePendingPurchases lets Play deliver PENDING purchases, which processPurchase logs,
        // and setListener(this) routes every purchase update to onPurchasesUpdated.
        playStoreBillingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToService()
    }

    /**
     * Queries the details of one SKU of the current skuType and launches the purchase flow for it.
     */
    fun launchBillingFlow(activity: Activity, sku: String) {
        // Uses the current skuType as the product type, so the SKU must belong to that type for
        // the details query to return it.
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(sku)
            .setProductType(skuType)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        playStoreBillingClient.queryProductDetailsAsync(params) { result, detailsList ->
            launchBillingFlowCallback(activity, result, detailsList)
        }
    }

    /**
     * Returns true when a connection was requested and false when the client is already ready. The
     * outcome of startConnection arrives later in onBillingSetupFinished, not in this return
     * value.
     */
    fun connectToService(): Boolean {
        Logger2.debug(logTag, "connectToPlayBillingService")
        Log.d("DEBUG", "connectToPlayBillingService")
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
        } else return false
        return true
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when {
            // Only a successful setup runs the queries. The details request and queryPurchases
            // both start here without waiting on each other, and their replies arrive in separate
            // callbacks.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK -> {
                Logger2.debug(
                    logTag,
                    "onBillingSetupFinished successfully"
                )
                Log.d("DEBUG", "onBillingSetupFinished successfully")
                val purchasesList = ArrayList<String>()

                if (productType == PurchaseType.CONSUMABLE.value) {
                    purchasesList.addAll(BillingSkus.consumableSkusList)
                } else if (productType == PurchaseType.NONCONSUMABLE.value) {
                    purchasesList.addAll(BillingSkus.nonConsumableSkusList)
                } else {
                    purchasesList.addAll(BillingSkus.subscriptionSkus)
                }

                var productRequest = ArrayList<QueryProductDetailsParams.Product>()
                for (entry in purchasesList) {
                    var query_product_details = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(entry)
                        .setProductType("subs")
                        .build()
                    productRequest.add(query_product_details)
                }

                // This local copy of skuType hides the productType property for the rest of the
                // branch and is used only in the log line.
                var productType=skuType
                Log.d("DEBUG", "queryProductDetailsAsync $productRequest")

                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productRequest)
                    .build()

                Logger2.debug(logTag, "queryProductDetailsAsync for $productType")
                playStoreBillingClient.queryProductDetailsAsync(queryProductDetailsParams) { result, detailsList ->
                    onProductDetailsResponse(result, detailsList)
                }

                // Refreshes the purchases Play already holds as soon as the connection is up.
                queryPurchases()
            }
            // An unavailable billing service and any other setup failure are only logged; no retry
            // starts from here.
            billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Logger2.debug(logTag, billingResult.debugMessage)
                Log.d("DEBUG", " billingResult.BILLING_UNAVAILABLE " + billingResult.debugMessage)

            }
            else -> {
                Logger2.debug(logTag, billingResult.debugMessage)
                Log.d("DEBUG", " billingResult. else " + billingResult.debugMessage)
            }
        }

    }

    override fun onBillingServiceDisconnected() {
        // Reconnection is requested through connectToService() on SERVICE_DISCONNECTED results.
    }

    /**
     * On OK only the first purchase in the list is processed, with its own purchaseState passed as
     * paymentState, and a null list does nothing. ITEM_ALREADY_OWNED re-queries owned purchases,
     * SERVICE_DISCONNECTED requests a reconnect, and every other code, including a user cancel, is
     * logged as an error.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToService()
            BillingClient.BillingResponseCode.OK -> {
                Log.d("DEBUG", "onPurchasesUpdated " + list?.get(0));
                list?.let {
                    processPurchase(list!![0], list!![0]!!.purchaseState)

                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.d("DEBUG", "onPurchasesUpdated " + billingResult.debugMessage)
                Logger2.debug(
                    logTag,
                    billingResult.debugMessage
                )
                queryPurchases()
            }
            else -> {
                Log.d("DEBUG", "onPurchasesUpdated else " + billingResult.debugMessage)
                Logger2.error(
                    logTag,
                    billingResult.debugMessage
                )
            }
        }
    }


    /**
     * Only PURCHASED proceeds: it stores the purchase and state, parses originalJson into
     * IapPurchaseData with Gson, builds a payment JSON and asks the SDK's paymentManager for an
     * order id, whose reply goes to OrderIdCallback. PENDING is only logged, and other states do
     * nothing.
     */
    fun processPurchase(purchase: Purchase, paymentState: Int) {
        Log.d("DEBUG", "processPurchase paymentState " + paymentState)
        val TAG = "processPurchases"
        Logger2.debug(logTag, "$TAG called")
        val totalItems = 1
        val newBatch = HashSet<Purchase>(totalItems)
        Logger2.debug(logTag, "$TAG newBatch content $purchase")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.d(logTag, TAG + " " + purchase.originalJson)
            this.purchase = purchase
            this.paymentState = paymentState
            if (listener != null) {
                (listener as PackageFragment)?.let {
                    val iapPurchaseData: IapPurchaseData =
                        Gson().fromJson(
                            purchase!!.originalJson,
                            object :
                                TypeToken<IapPurchaseData?>() {}.type
                        )
                    // The progress indicator is switched on before the order-id request; turning
                    // it off is left to code outside this method.
                    it.setProgressVisible(true)
                    // A null parse returns only when the fragment has no activity. Otherwise it
                    // shows a toast and still sends a payload that holds just the package id, the
                    // gateway and any phone number.
                    if (iapPurchaseData == null) {
                        if (it.activity == null) return
                        Toast.makeText(
                            it.activity,
                            "Sorry, Required information not available.", Toast.LENGTH_LONG
                        ).show()
                    }
                    val paymentData = JSONObject()
                    val spackageid = "" + it.packageId
                    try {
                        paymentData.put("packages", spackageid)
                        if (iapPurchaseData?.orderId != null) {
                            paymentData.put("orderId", iapPurchaseData?.orderId)
                        }
                        if (iapPurchaseData?.packageName != null) {
                            paymentData.put("packageName", iapPurchaseData?.packageName)
                        }
                        if (iapPurchaseData?.productId != null) {
                            paymentData.put("productId", iapPurchaseData?.productId)
                        }
                        // When the fragment's skuType equals the subscription value, ignoring
                        // case, the paymentState argument is sent. Other types send the
                        // purchaseState parsed from the JSON. Both are sent as strings.
                        if (iapPurchaseData?.purchaseState != null) {
                            if (it.skuType
                                    .equals(
                                        PurchaseType.SUBSCRIPTION.value,
                                        ignoreCase = true
                                    )
                            ) {
                                paymentData.put("purchaseState", "" + paymentState)
                            } else {
                                paymentData.put("purchaseState", "" + iapPurchaseData?.purchaseState)
                            }
                        }
                        if (iapPurchaseData?.purchaseToken != null) {
                            paymentData.put("purchaseToken", iapPurchaseData?.purchaseToken)
                        }
                        if (iapPurchaseData?.purchaseTime != null) {
                            paymentData.put("purchaseTime", "" + iapPurchaseData?.purchaseTime)
                        }
                        // The boolean fields are sent as the strings "true" or "false", not as
                        // JSON booleans.
                        if (iapPurchaseData?.autoRenewing != null) {
                            paymentData.put(
                                "autoRenewing",
                                if (iapPurchaseData!!.autoRenewing!!) "true" else "false"
                            )
                        }
                        if (iapPurchaseData?.acknowledged != null) {
                            paymentData.put(
                                "acknowledged",
                                if (iapPurchaseData!!.acknowledged!!) "true" else "false"
                            )
                        }

                        paymentData.put("gateway", "googleinapp")
                        if (OttSDK.getInstance() != null) {
                            val user = OttSDK.getInstance().preferenceManager.loggedUser
                            if (user != null && user?.phoneNumber != null) {
                                paymentData.put("phone_number", user?.phoneNumber)
                            }
                        }
                    } catch (e: JSONException) {
                    }

                    // Without an OttSDK instance no order-id request is made, and nothing else is
                    // reported.
                    if (OttSDK.getInstance() != null) {
                        var paymentCallback =
                            OrderIdCallback(it)
                        OttSDK.getInstance().paymentManager.getOrderId(paymentData, paymentCallback)
                    }
                }
            }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.d("DEBUG", "Received a pending purchase of SKU: " + purchase.skus)
            Logger2.debug(
                logTag,
                "Received a pending purchase of SKU: " + purchase.skus
            )
        }
    }

    /**
     * Collects owned purchases into cacheList through the query callbacks. When skuType is INAPP
     * it queries in-app purchases straight away. Otherwise it first checks, synchronously, that
     * subscriptions are supported. A disconnected service triggers a reconnect and skips the
     * query, and any other failure is logged only when Logger2 is enabled.
     */
    fun queryPurchases() {
        Log.d("DEBUG", "queryPurchasesAsync" )
        val FN_NAME = "queryPurchasesAsync";
        Logger2.debug(logTag, "$FN_NAME called")
        val cacheList = HashSet<Purchase>()
        if (skuType == BillingClient.ProductType.INAPP) { // for inapp
            playStoreBillingClient.queryPurchasesAsync(
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { result, purchaseList -> onInappPurchasesQueried(cacheList, result, purchaseList) }
        } else { // for subscriptions
            val featureSupportedResult: BillingResult =
                playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            var isSuccess = false;
            when (featureSupportedResult.responseCode) {
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToService()
                BillingClient.BillingResponseCode.OK -> isSuccess = true
                else -> {
                    val message =
                        "isSubscriptionSupported() error: " + featureSupportedResult.debugMessage
                    if (Logger2.isEnabled) Log.w("INAPP", message)
                }
            }
            if (isSuccess) {
                playStoreBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams
                        .newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                ) { result, purchaseList -> onSubsPurchasesQueried(cacheList, result, purchaseList) }
            }
        }
        CoroutineScope(Job() + Dispatchers.IO).launch {
            val purchases = cacheList

        }
    }


}
