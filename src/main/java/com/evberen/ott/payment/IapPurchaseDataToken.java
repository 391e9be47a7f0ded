package com.evberen.ott.payment;

import com.evberen.ott.model.IapPurchaseData;

import g.h.b.e.j_2;

/**
 * Typed subclass of j_2 for IapPurchaseData, holding the fragment that created it.
 */
public class IapPurchaseDataToken extends j_2<IapPurchaseData> {
    public final PackageFragment fragment;

    public IapPurchaseDataToken(PackageFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
