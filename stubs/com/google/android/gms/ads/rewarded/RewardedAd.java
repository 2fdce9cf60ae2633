// Stands in for Mobile Ads' RewardedAd: loads at once; showing it opens, grants one reward and closes.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        // Always succeeds on the next main-loop turn with no request made; Mobile Ads can report a
        // load failure.
        main.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        main.post(() -> {
            callback.onRewardedAdOpened();
            // The reward type is the ad unit id and the amount is 1, where Mobile Ads takes both
            // from the ad unit's settings.
            callback.onUserEarnedReward(new RewardItem(adUnitId, 1));
            callback.onRewardedAdClosed();
        });
    }
}
