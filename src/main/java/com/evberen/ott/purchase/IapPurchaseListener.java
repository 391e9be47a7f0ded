/*
 * Handles Amazon in-app purchase callbacks for the purchase screen. A successful subscription
 * purchase on a live IAPActivity goes to handleReceipt, and failure statuses go to
 * PurchaseFailureHandler with codes -90, -91 or -92. Purchase-update batches are uploaded to the
 * backend, and every receipt that is not canceled is then reported as fulfilled. Further pages are
 * requested when Amazon says more remain. The Amazon user id is kept in the userId field and
 * passed along with each purchase result.
 */
package com.evberen.ott.purchase;

import android.util.Log;
import android.widget.Toast;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.evberen.ott.iap.IAPActivity;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.OttSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import org.json.JSONObject;

public class IapPurchaseListener implements PurchasingListener {

    /**
     * Starts as "" and is overwritten by user-data and purchase responses. It keeps its last value
     * whenever a response carries no user data.
     */
    public String userId = "";
    /**
     * Supplies both the IAPActivity that receives successful receipts and the failure-reporting
     * path.
     */
    public final PurchaseFailureHandler handler;

    public IapPurchaseListener(PurchaseFailureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProductDataResponse(final ProductDataResponse productDataResponse) {
        final ProductDataResponse.RequestStatus status = productDataResponse.getRequestStatus();
        // This method only logs, and product data changes nothing in the purchase flow.
        Log.d("IAPPurchaseListener", "onProductDataResponse: RequestStatus (" + status + ")");
        switch (status) {
            case SUCCESSFUL:
                Log.d("IAPPurchaseListener", "onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");
                Set<String> unavailableSkus = productDataResponse.getUnavailableSkus();
                // The SKUs listed here are the ones Amazon could not return data for.
                Log.d("IAPPurchaseListener", "onProductDataResponse: " + unavailableSkus.size() + " unavailable skus");
                Log.d("IAPPurchaseListener", "onProductDataResponse: Product data" + productDataResponse.getProductData().toString());
                break;
            case FAILED:
            case NOT_SUPPORTED:
                Log.d("IAPPurchaseListener", "onProductDataResponse: failed, should retry request");
                break;
        }
    }

    @Override

    public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
        // Unlike userId, requestId has no null guard, so a response without a request id throws
        // here.
        final String requestId = purchaseResponse.getRequestId().toString();
        // A failed response carries no user data.
        final String userId = purchaseResponse.getUserData() == null ? null : purchaseResponse.getUserData().getUserId();
        final PurchaseResponse.RequestStatus status = purchaseResponse.getRequestStatus();

        Logger2.debug("IAPPurchaseListener", "nn (" + requestId + ") userId "
                + "("
                + userId + ") purchaseRequestStatus (" + status + ")");
        try {
            // If the response has no user data, getUserId() throws inside this try. The catch
            // swallows it, and the field keeps the id from an earlier response.
            this.userId = purchaseResponse.getUserData().getUserId();
        } catch (Exception ignored) {
        }
        final Receipt purchaseReceipt = purchaseResponse.getReceipt();

        switch (status) {
            case SUCCESSFUL:
                Logger2.debug("IAPPurchaseListener", "onPurchaseResponse: receipt json:" + purchaseReceipt.toJSON());
                IAPActivity activity = handler.activity;
                UserData userData = purchaseResponse.getUserData();
                // Only subscription receipts complete the purchase flow
                switch (purchaseReceipt.getProductType()) {
                    case SUBSCRIPTION:
                        try {
                            // A canceled receipt, or an activity that is null or already
                            // finishing, is dropped silently. No failure is reported in that case.
                            if (!purchaseReceipt.isCanceled() && activity != null && !activity.isFinishing()) {
                                activity.handleReceipt(true, purchaseReceipt.getReceiptId(), userData, this.userId);
                            }
                        } catch (Throwable e) {
                            if (activity != null && !activity.isFinishing()) {
                                Toast.makeText(activity, "Purchase cannot be completed, please retry", Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case ALREADY_PURCHASED:
                Logger2.warn("IAPPurchaseListener", "onPurchaseResponse: already purchased, you should verify the subscription purchase on your side and make sure the purchase was granted to customer");
                // Code -90 selects the already-purchased message in PurchaseFailureHandler. The
                // receipt passed here may be null, and the handler then sends a null receipt id.
                handler.reportPurchaseFailure(purchaseReceipt, -90,this.userId);
                break;
            case INVALID_SKU:
                Logger2.debug("IAPPurchaseListener", "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
                // Code -91 selects the invalid-SKU message.
                handler.reportPurchaseFailure(purchaseReceipt, -91,this.userId);
                break;
            case FAILED:
            case NOT_SUPPORTED:
                Logger2.debug("IAPPurchaseListener", "onPurchaseResponse: failed so remove purchase request from local storage");
                // FAILED and NOT_SUPPORTED share code -92, which selects the invalid-transaction
                // message.
                handler.reportPurchaseFailure(purchaseReceipt, -92,this.userId);
                break;
        }
    }

    @Override

    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {

        // getUserData() is dereferenced without a guard here, so a response lacking user data
        // throws before anything is uploaded or fulfilled.
        Logger2.debug("IAPPurchaseListener", "onPurchaseUpdatesResponse: requestId (" + purchaseUpdatesResponse.getRequestId()
                + ") purchaseUpdatesResponseStatus (" + purchaseUpdatesResponse.getRequestStatus()
                + ") userId (" + purchaseUpdatesResponse.getUserData().getUserId() + ")");
        // Upload the receipts first; the status is handled below in any case
        uploadReceipts:
        {
            try {
                if (purchaseUpdatesResponse.getReceipts()==null || purchaseUpdatesResponse.getReceipts().size()==0) {
                    Logger2.info("TAG", "onPurchaseUpdatesResponse#IAPPurchaseListener receipts is empty");
                    // Breaking out of the labeled block skips only the upload. For example, an
                    // empty SUCCESSFUL batch still reaches the switch below and loops over zero
                    // receipts.
                    break uploadReceipts;
                }
            } catch (Exception ex) {
            }

            try {
                String amazonIAPModel = purchaseUpdatesResponse.toString();
                Logger2.info("TAG", "onPurchaseUpdatesResponse#IAPPurchaseListener: requestId (" + purchaseUpdatesResponse.getRequestId() + ") purchaseUpdatesResponseStatus ("
                        + purchaseUpdatesResponse.getRequestStatus() + ") userId (" + purchaseUpdatesResponse.getUserData().getUserId() + ")" + amazonIAPModel);
                JSONObject jsonObject = new JSONObject();
                // The whole response object goes under "name", and its date goes under
                // "dateofpurchasing" rather than the "dateofopen" key used by
                // AmazonPurchaseDataListener.
                jsonObject.put("name", purchaseUpdatesResponse);

                long timestamp = System.currentTimeMillis();
                String dateFormatted = "";
                try {
                    Date dateFormat = new Date(timestamp);
                    SimpleDateFormat dateFormatPattern = new SimpleDateFormat("MM/dd/yyyy ");
                    // Produces month/day/four-digit year with a trailing space, in the default
                    // time zone, or an empty string if formatting throws.
                    dateFormatted = dateFormatPattern.format(dateFormat);
                } catch (Exception ignored) {
                }
                jsonObject.put("dateofpurchasing", dateFormatted);

                // Any exception while building or sending the upload is swallowed, and fulfillment
                // below runs regardless.
                OttSDK.getInstance().getPaymentManager().updateAmazonInAppReceipts(jsonObject, new IapPurchaseUpdatesCallback(this, purchaseUpdatesResponse));
            } catch (Exception e) {
            }
        }
        final PurchaseUpdatesResponse.RequestStatus status = purchaseUpdatesResponse.getRequestStatus();
        switch (status) {
            case SUCCESSFUL:
                // Canceled receipts get no fulfillment call at all, so Amazon receives neither
                // FULFILLED nor UNAVAILABLE for them.
                for (final Receipt receipt : purchaseUpdatesResponse.getReceipts()) {
                    if (receipt.isCanceled())
                        continue;
                    try {
                        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);

                    } catch (Exception e) {
                        // Only reached when the FULFILLED call itself throws. If this second call
                        // also throws, the exception leaves the method.
                        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
                    }
                }
                if (purchaseUpdatesResponse.hasMore()) {
                    // This runs on a successful status whether or not the upload succeeded.
                    // IapPurchaseUpdatesCallback also requests the next page after a successful
                    // upload.
                    PurchasingService.getPurchaseUpdates(false);
                }
                break;
            case FAILED:
            case NOT_SUPPORTED:
                Log.d("IAPPurchaseListener", "onProductDataResponse: failed, should retry request");
                break;
        }
    }

    @Override
    public void onUserDataResponse(UserDataResponse userDataResponse) {

        Logger2.debug("IAPPurchaseListener", "onGetUserDataResponse: requestId (" + userDataResponse.getRequestId()
                + ") userIdRequestStatus: " + userDataResponse.getRequestStatus() + ")");

        final UserDataResponse.RequestStatus status = userDataResponse.getRequestStatus();
        try {
            // The field is updated before the status is checked, so a failed response that still
            // carries user data overwrites it. One without user data leaves the old value.
            userId = userDataResponse.getUserData().getUserId();
        } catch (Exception ignored) {
        }
        switch (status) {
            case SUCCESSFUL:
                // Only the SUCCESSFUL branch reads the marketplace, and only for logging.
                Logger2.debug("IAPPurchaseListener", "onUserDataResponse: get user id (" + userDataResponse.getUserData().getUserId()
                        + ", marketplace (" + userDataResponse.getUserData().getMarketplace() + ") ");
                break;

            case FAILED:
            case NOT_SUPPORTED:
                Logger2.debug("IAPPurchaseListener", "onUserDataResponse failed, status code is " + status);
                break;
        }
    }
}
