/*
 * Names the three purchase kinds by string key, with no reverse lookup.
 */
package com.evberen.ott.constants;

public enum PurchaseType {

    SUBSCRIPTION("subscription"),
    CONSUMABLE("consumable"),
    NONCONSUMABLE("nonconsumable");

    public String value = "";

    PurchaseType(String value) {
        this.value = value;
    }

}
