// Stands in for Play Billing's Purchase: reads the fields of the purchase JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    private final String json;
    private final JSONObject data;

    /**
     * The signature is dropped here; Play Billing's Purchase keeps it and returns it from
     * getSignature().
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = jsonPurchaseInfo;
        data = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return json;
    }

    public String getOrderId() {
        return data.optString("orderId");
    }

    public String getPackageName() {
        return data.optString("packageName");
    }

    public String getSku() {
        return data.optString("productId");
    }

    public String getPurchaseToken() {
        return data.optString("purchaseToken");
    }

    public String getDeveloperPayload() {
        return data.optString("developerPayload");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + json;
    }
}
