// Stand-in for Google's Mobile Ads SDK, which is not served here: hears how a rewarded ad loads.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
