package com.android.billingclient.api;

/**
 * Stand-in for Play billing's purchase flow parameters (obfuscated name f): the product to buy.
 */
public class f {
    final n skuDetails;

    private f(n skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder j() {
        return new Builder();
    }

    public static class Builder {
        private n skuDetails;

        public Builder a(n skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public f a() {
            return new f(skuDetails);
        }
    }
}
