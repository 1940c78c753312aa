package com.android.billingclient.api;

/**
 * Stand-in for Play billing's connection state listener.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
