// Stand-in for Google's Mobile Ads SDK, which is not served here. With no ad network every load
// finds an ad, and a shown ad is watched to its end; results come back on the main looper. As
// with the real one, an ad object serves once: after it is shown, loading it again fails.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        if (shown) {
            handler.post(() -> callback.onRewardedAdFailedToLoad(0));
        } else {
            handler.post(callback::onRewardedAdLoaded);
        }
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        shown = true;
        handler.post(() -> {
            // Runs opened, reward and closed in one main-looper task; the real ad waits for the
            // user to watch it.
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem() {
            });
            callback.onRewardedAdClosed();
        });
    }
}
