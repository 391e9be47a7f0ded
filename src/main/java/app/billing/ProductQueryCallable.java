/*
 * Defers a product query to the billing service. The constructor stores the holder, product id and
 * type, and call() passes them to zzf with the package name from the holder's context and a null
 * last argument, returning the raw result.
 */
package app.billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class ProductQueryCallable implements Callable
{
    public final BillingServiceHolder client;
    public final String productId;
    public final String productType;

    // Queries the billing service using API version 3.
    @Override
    public final Object call() throws RemoteException
    {
        return client.billingService.zzf(3, client.context.getPackageName(), productId, productType, null);
    }


    public ProductQueryCallable(BillingServiceHolder client, String productId, String productType)
    {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }



}
