package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play billing client. Billing is not rebuilt: this store
 * sells a small fixed catalog and keeps its purchases in memory for as long as the process lives.
 * It answers unpaid: a purchase flow ends with code 1 (user cancelled) and no purchase.
 */
public class BillingClient {
    private static final String TAG = "BillingStandIn";

    /** The store's products: sku to price text. */
    private static final Map<String, String> CATALOG = new LinkedHashMap<>();

    static {
        CATALOG.put("coin_pack_small", "$0.99");
        CATALOG.put("coin_pack_large", "$4.99");
        CATALOG.put("remove_ads", "$2.99");
    }

    /** Every purchase made, in order; consumed ones stay here as history. */
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static final List<Purchase> OWNED = new ArrayList<>();

    /** Whether a purchase flow is paid. Nothing in the program sets it. */
    private static boolean paid = false;

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Enables pending purchases. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Connects to the store. */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(0, ""));
    }

    /** Answers the asked skus that the catalog has; the others are left out. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (CATALOG.containsKey(sku)) {
                found.add(new SkuDetails(sku, CATALOG.get(sku)));
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(0, ""), found);
    }

    /** Starts the purchase flow and reports its outcome to the purchases-updated listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        Log.d(TAG, "purchase flow for " + sku + (paid ? ": paid" : ": unpaid"));
        if (!paid) {
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(1, "User canceled"), null);
            return new BillingResult(0, "");
        }
        Purchase purchase;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("purchaseState", 1);
            json.put("acknowledged", false);
            purchase = new Purchase(json.toString(), "");
        } catch (JSONException e) {
            return new BillingResult(6, e.getMessage());
        }
        PURCHASES.add(purchase);
        OWNED.add(purchase);
        List<Purchase> updated = new ArrayList<>();
        updated.add(purchase);
        purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(0, ""), updated);
        return new BillingResult(0, "");
    }

    /** The purchases owned now, not yet consumed. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(0, new ArrayList<>(OWNED));
    }

    /** Every purchase made, consumed or not. */
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> history = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            history.add(new PurchaseHistoryRecord(purchase.json.toString(), purchase.signature));
        }
        listener.onPurchaseHistoryResponse(new BillingResult(0, ""), history);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = find(OWNED, params.purchaseToken);
        if (purchase == null) {
            listener.onConsumeResponse(new BillingResult(8, "Item not owned"), params.purchaseToken);
            return;
        }
        OWNED.remove(purchase);
        listener.onConsumeResponse(new BillingResult(0, ""), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = find(PURCHASES, params.purchaseToken);
        if (purchase == null) {
            listener.onAcknowledgePurchaseResponse(new BillingResult(8, "Item not owned"));
            return;
        }
        try {
            purchase.json.put("acknowledged", true);
        } catch (JSONException e) {
            listener.onAcknowledgePurchaseResponse(new BillingResult(6, e.getMessage()));
            return;
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(0, ""));
    }

    private static Purchase find(List<Purchase> purchases, String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }
}
