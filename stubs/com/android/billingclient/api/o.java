package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play billing's product details query (obfuscated name o): the skus asked for and
 * their type.
 */
public class o {
    final List<String> skus;
    final String type;

    private o(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 d() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;
        private String type;

        public a_2 a(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a_2 a(String type) {
            this.type = type;
            return this;
        }

        public o a() {
            return new o(skus, type);
        }
    }
}
