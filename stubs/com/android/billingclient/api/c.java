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
 * Stand-in for the Play billing client (obfuscated name c). Billing is not rebuilt: this store
 * sells a small fixed catalog and keeps its purchases in memory for as long as the process lives.
 * It answers unpaid: a purchase flow ends with code 1 (user cancelled) and no purchase.
 */
public class c {
    private static final String TAG = "BillingStandIn";

    /** The store's products: sku to price text. */
    private static final Map<String, String> CATALOG = new LinkedHashMap<>();

    static {
        CATALOG.put("coin_pack_small", "$0.99");
        CATALOG.put("coin_pack_large", "$4.99");
        CATALOG.put("remove_ads", "$2.99");
    }

    /** Every purchase made, in order; consumed ones stay here as history. */
    private static final List<j> PURCHASES = new ArrayList<>();
    private static final List<j> OWNED = new ArrayList<>();

    /** Whether a purchase flow is paid. Nothing in the program sets it. */
    private static boolean paid = false;

    private final m purchasesUpdatedListener;

    private c(m purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private m listener;

        public Builder a(m listener) {
            this.listener = listener;
            return this;
        }

        /** Enables pending purchases. */
        public Builder a() {
            return this;
        }

        public c b() {
            return new c(listener);
        }
    }

    /** Connects to the store. */
    public void a(e stateListener) {
        stateListener.a(new g(0, ""));
    }

    /** Answers the asked skus that the catalog has; the others are left out. */
    public void a(o params, p listener) {
        List<n> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (CATALOG.containsKey(sku)) {
                found.add(new n(sku, CATALOG.get(sku)));
            }
        }
        listener.a(new g(0, ""), found);
    }

    /** Starts the purchase flow and reports its outcome to the purchases-updated listener. */
    public g a(Activity activity, f params) {
        String sku = params.skuDetails.a();
        Log.d(TAG, "purchase flow for " + sku + (paid ? ": paid" : ": unpaid"));
        if (!paid) {
            purchasesUpdatedListener.a(new g(1, "User canceled"), null);
            return new g(0, "");
        }
        j purchase;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("purchaseState", 1);
            json.put("acknowledged", false);
            purchase = new j(json.toString(), "");
        } catch (JSONException e) {
            return new g(6, e.getMessage());
        }
        PURCHASES.add(purchase);
        OWNED.add(purchase);
        List<j> updated = new ArrayList<>();
        updated.add(purchase);
        purchasesUpdatedListener.a(new g(0, ""), updated);
        return new g(0, "");
    }

    /** The purchases owned now, not yet consumed. */
    public j.a_2 a(String skuType) {
        return new j.a_2(0, new ArrayList<>(OWNED));
    }

    /** Every purchase made, consumed or not. */
    public void a(String skuType, l listener) {
        List<k> history = new ArrayList<>();
        for (j purchase : PURCHASES) {
            history.add(new k(purchase.json.toString(), purchase.signature));
        }
        listener.a(new g(0, ""), history);
    }

    public void a(h params, i listener) {
        j purchase = find(OWNED, params.purchaseToken);
        if (purchase == null) {
            listener.a(new g(8, "Item not owned"), params.purchaseToken);
            return;
        }
        OWNED.remove(purchase);
        listener.a(new g(0, ""), params.purchaseToken);
    }

    public void a(a_2 params, b listener) {
        j purchase = find(PURCHASES, params.purchaseToken);
        if (purchase == null) {
            listener.a(new g(8, "Item not owned"));
            return;
        }
        try {
            purchase.json.put("acknowledged", true);
        } catch (JSONException e) {
            listener.a(new g(6, e.getMessage()));
            return;
        }
        listener.a(new g(0, ""));
    }

    private static j find(List<j> purchases, String purchaseToken) {
        for (j purchase : purchases) {
            if (purchase.d().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }
}
