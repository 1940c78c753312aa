package com.android.billingclient.api;

/**
 * Stand-in for Play billing's purchase history record (obfuscated name k): the purchase's JSON and
 * its signature.
 */
public class k {
    private final String originalJson;
    private final String signature;

    k(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String b() {
        return originalJson;
    }

    public String c() {
        return signature;
    }
}
