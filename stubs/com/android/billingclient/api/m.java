package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play billing's purchases-updated listener (obfuscated name m): the outcome of a
 * purchase flow.
 */
public interface m {
    void a(g billingResult, List<j> list);
}
