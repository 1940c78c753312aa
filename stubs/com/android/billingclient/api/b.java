package com.android.billingclient.api;

/**
 * Stand-in for Play billing's acknowledge listener (obfuscated name b).
 */
public interface b {
    void a(g billingResult);
}
