package com.android.billingclient.api;

/**
 * Stand-in for Play billing's consume listener (obfuscated name i).
 */
public interface i {
    void a(g billingResult, String purchaseToken);
}
