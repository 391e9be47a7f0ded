/*
 * Packages one billing-service call so it can run later through call(). The constructor only
 * stores the holder, API version, product id and type, listener and extras. call() reads the
 * holder's billingService and context at that moment to invoke zzg, and returns the raw result as
 * Object.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.concurrent.Callable;

public final class BundleCallable implements Callable
{
    public final BillingServiceHolder client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final PurchasesUpdatedListener listener;
    public final Bundle extras;

    // Calls the billing service with the caller's package name and the extra parameters bundle.
    @Override
    public final Object call() throws RemoteException
    {
        // The fifth argument is fixed at null, and a RemoteException is not caught here.
        return client.billingService.zzg(apiVersion,client.context.getPackageName(), productId, productType, null, extras);
    }


    public BundleCallable(BillingServiceHolder client, int apiVersion, String productId, String productType, PurchasesUpdatedListener listener, Bundle extras)
    {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.listener = listener;
        this.extras = extras;
    }



}
