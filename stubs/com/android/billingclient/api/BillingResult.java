// Stands in for Play Billing's BillingResult.
package com.android.billingclient.api;

public final class BillingResult {

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            result.debugMessage = debugMessage;
            return this;
        }

        /**
         * Returns the builder's one object, so later setters change results already built; Play
         * Billing builds a new result.
         */
        public BillingResult build() {
            return result;
        }
    }

    private int responseCode;
    private String debugMessage = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
