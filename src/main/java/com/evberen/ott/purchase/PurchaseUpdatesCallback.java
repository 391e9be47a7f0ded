/*
 * Answers the backend upload made by AmazonPurchaseDataListener. After a successful upload it
 * requests the next page of purchase updates whenever Amazon reported more. A failed upload is
 * logged and stops the paging.
 */
package com.evberen.ott.purchase;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;

public class PurchaseUpdatesCallback implements PaymentManager.PaymentCallback {
    public final PurchaseUpdatesResponse updatesResponse;

    public PurchaseUpdatesCallback(AmazonPurchaseDataListener listener, PurchaseUpdatesResponse purchaseUpdatesResponse) {
        this.updatesResponse = purchaseUpdatesResponse;
    }

    @Override
    public void onSuccess(Object result) {
        // The reply is cast to String but otherwise unused.
        String response = (String) result;
        if (updatesResponse.hasMore()) {
            PurchasingService.getPurchaseUpdates(false);
        }
    }

    @Override
    public void onFailure(Error error) {
        Logger2.info("TAG", "onPurchaseUpdatesResponse#onFailure " + error.getMessage());
    }
}
