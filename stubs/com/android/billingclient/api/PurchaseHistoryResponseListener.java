package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play billing's purchase history listener.
 */
public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list);
}
