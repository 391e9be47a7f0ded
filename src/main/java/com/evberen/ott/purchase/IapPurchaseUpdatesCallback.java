/*
 * Answers the backend upload of an Amazon purchase-updates batch made by IapPurchaseListener. A
 * successful upload logs the server's string reply and, if Amazon reported more receipts, requests
 * the next page, which comes back through the registered purchasing listener. A failed upload is
 * only logged, so no further page is requested from this callback.
 */
package com.evberen.ott.purchase;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;

import app.util.AppUtils;

public class IapPurchaseUpdatesCallback implements PaymentManager.PaymentCallback {
    /**
     * Kept only to check hasMore() once the upload finishes.
     */
    public final PurchaseUpdatesResponse updatesResponse;

    public IapPurchaseUpdatesCallback(IapPurchaseListener listener, PurchaseUpdatesResponse purchaseUpdatesResponse) {
        this.updatesResponse = purchaseUpdatesResponse;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so the payment manager must deliver a string here.
        String response = (String) result;
        AppUtils.logConcatToTag("IAPPurchaseListener#onPurchaseUpdatesResponse#onSuccess ", response, "TAG");
        if (updatesResponse.hasMore()) {
            PurchasingService.getPurchaseUpdates(false);
        }
    }

    @Override
    public void onFailure(Error error) {
        Logger2.info("TAG", "IAPPurchaseListener#onPurchaseUpdatesResponse#onFailure " + error.getMessage());
    }
}
