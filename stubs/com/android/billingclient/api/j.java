package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play billing's purchase (obfuscated name j), read from its JSON: order id, sku,
 * time, token, state (1 purchased, 2 pending) and whether it is acknowledged.
 */
public class j {
    final JSONObject json;
    final String signature;

    public j(String json, String signature) throws JSONException {
        this.json = new JSONObject(json);
        this.signature = signature;
    }

    public String a() {
        return json.optString("orderId");
    }

    public String b() {
        return json.optString("productId");
    }

    public long c() {
        return json.optLong("purchaseTime");
    }

    public String d() {
        return json.optString("purchaseToken");
    }

    public int e() {
        return json.optInt("purchaseState");
    }

    public boolean f() {
        return json.optBoolean("acknowledged");
    }

    /**
     * Stand-in for the result of a purchases query: a response code and the purchases.
     */
    public static class a_2 {
        private final int responseCode;
        private final List<j> purchases;

        a_2(int responseCode, List<j> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int b() {
            return responseCode;
        }

        public List<j> c() {
            return purchases;
        }
    }
}
