package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play billing's product details listener (obfuscated name p).
 */
public interface p {
    void a(g billingResult, List<n> list);
}
