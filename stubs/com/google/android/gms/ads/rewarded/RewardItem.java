// Stands in for Mobile Ads' RewardItem.
package com.google.android.gms.ads.rewarded;

/**
 * A class here; Mobile Ads declares RewardItem an interface.
 */
public class RewardItem {
    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
