package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play billing's purchase history listener (obfuscated name l).
 */
public interface l {
    void a(g billingResult, List<k> list);
}
