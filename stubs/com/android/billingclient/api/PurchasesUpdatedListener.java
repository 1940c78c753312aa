package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play billing's purchases-updated listener: the outcome of a
 * purchase flow.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
