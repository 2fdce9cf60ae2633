// Stands in for Play Billing's SkuDetails.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    /**
     * Keeps only SKU and type; Play Billing's SkuDetails parses store JSON.
     */
    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + type + " " + sku;
    }
}
