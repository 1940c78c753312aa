package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play billing's product details query (obfuscated name o): the skus asked for. The
 * stand-in sells in-app products only, so the type given to the builder is not kept.
 */
public class o {
    final List<String> skus;

    private o(List<String> skus) {
        this.skus = skus;
    }

    public static a_2 d() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;

        public a_2 a(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a_2 a(String type) {
            return this;
        }

        public o a() {
            return new o(skus);
        }
    }
}
