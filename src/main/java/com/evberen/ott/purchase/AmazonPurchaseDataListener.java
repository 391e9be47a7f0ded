/*
 * Receives Amazon in-app purchase callbacks and forwards purchase history to the backend. Product
 * and purchase responses are ignored. A purchase-updates response with at least one receipt is
 * wrapped in a JSONObject together with the current date and the stored registration email, then
 * sent through the SDK payment manager. That upload's PurchaseUpdatesCallback asks Amazon for the
 * next batch, so pages keep arriving here until none remain. A user-data response stores the
 * Amazon user id in shared preferences.
 */
package com.evberen.ott.purchase;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AmazonPurchaseDataListener implements PurchasingListener {

    /**
     * Used only to reach PrefsHelper, both for reading the registration email and for writing the
     * user id.
     */
    public Context context;

    public AmazonPurchaseDataListener(Context context) {
        this.context = context;
    }

    @Override
    public void onProductDataResponse(final ProductDataResponse productDataResponse) {

    }

    @Override

    public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {

    }

    @Override

    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
        try {
            // A null response, or one with a null or empty receipt set, returns before anything is
            // uploaded. An exception thrown by the check itself is swallowed, and the method goes
            // on to the upload block.
            if (null == purchaseUpdatesResponse || purchaseUpdatesResponse.getReceipts()==null || purchaseUpdatesResponse.getReceipts().size()==0) {
                Logger2.info("TAG", "onPurchaseUpdatesResponse#IAPPurchaseGenericListener receipts is empty");
                return;
            }
        } catch (Exception ex) {
        }

        try {
            String amazonIAPModel = purchaseUpdatesResponse.toString();
            Logger2.info("TAG", "onPurchaseUpdatesResponse#IAPPurchaseGenericListener: requestId (" + purchaseUpdatesResponse.getRequestId() + ") purchaseUpdatesResponseStatus ("
                    + purchaseUpdatesResponse.getRequestStatus() + ") userId (" + purchaseUpdatesResponse.getUserData().getUserId() + ")" + amazonIAPModel);
            JSONObject jsonObject = new JSONObject();
            // The whole Amazon response object is stored under "name", so the backend gets every
            // receipt in one payload.
            jsonObject.put("name", purchaseUpdatesResponse);

            long timestamp = System.currentTimeMillis();
            String dateFormatted = "";
            try {
                Date dateFormat = new Date(timestamp);
                // Gives month/day/four-digit year followed by a trailing space, in the device's
                // default time zone. If formatting throws, "dateofopen" is sent as an empty
                // string.
                SimpleDateFormat dateFormatPattern = new SimpleDateFormat("MM/dd/yyyy ");
                dateFormatted = dateFormatPattern.format(dateFormat);
            } catch (Exception ignored) {
            }
            jsonObject.put("dateofopen", dateFormatted);
            try {
                // The empty default means that when no email was saved, the "email" key is left
                // out of the payload entirely.
                String email = PrefsHelper.getInstance(context).preferences.getString("pref_key_device_register_email_id", "");
                if (null != email && !email.equalsIgnoreCase(""))
                    jsonObject.put("email", email);
            } catch (Exception ignored) {
            }

            // Any exception from building or sending the payload is discarded here without
            // logging.
            OttSDK.getInstance().getPaymentManager().updateAmazonInAppReceipts(jsonObject, new PurchaseUpdatesCallback(this, purchaseUpdatesResponse));
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserDataResponse(UserDataResponse userDataResponse) {
        if (null != userDataResponse) {
            try {
                if (null == userDataResponse || null == userDataResponse.getUserData())
                    return;
                String userId = userDataResponse.getUserData().getUserId();
                // commit() writes the id to preferences synchronously before the log line runs.
                PrefsHelper.getInstance(context).preferencesEditor.putString("pref_key_device_user_id", userId).commit();
                Logger2.info("Userdata", "userdata userid : " + userId);
            } catch (Exception ignored) {
            }
        }
    }
}
