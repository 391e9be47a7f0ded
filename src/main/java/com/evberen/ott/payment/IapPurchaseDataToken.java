package com.evberen.ott.payment;

import com.evberen.ott.model.IapPurchaseData;

import com.google.gson.reflect.TypeToken;

/**
 * Typed subclass of gson's TypeToken for IapPurchaseData, holding the fragment that created it.
 */
public class IapPurchaseDataToken extends TypeToken<IapPurchaseData> {
    public final PackageFragment fragment;

    public IapPurchaseDataToken(PackageFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
