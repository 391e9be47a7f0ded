package app.billing;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zze;

/**
 * The connection the billing callables query: the caller's context, whose package name goes with
 * every request, and the bound Play billing service (the served library's service interface).
 */
public final class BillingServiceHolder
{
    public final Context context;
    public final zze billingService;

    public BillingServiceHolder(Context context, zze billingService)
    {
        this.context = context;
        this.billingService = billingService;
    }
}
