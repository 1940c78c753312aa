package com.android.billingclient.api;

/**
 * Stand-in for Play billing's connection state listener (obfuscated name e).
 */
public interface e {
    void a(g billingResult);

    void a();
}
