// Stands in for Play Billing's ConsumeParams.
package com.android.billingclient.api;

public class ConsumeParams {

    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Hands back one shared object; Play Billing builds a new one.
         */
        public ConsumeParams build() {
            return params;
        }
    }

    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
