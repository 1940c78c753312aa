package com.android.billingclient.api;

/**
 * Stand-in for Play billing's product details (obfuscated name n): the sku and its price text.
 */
public class n {
    private final String sku;
    private final String price;

    n(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String a() {
        return sku;
    }

    public String d() {
        return price;
    }
}
