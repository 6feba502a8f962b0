// Stand-in for Google's Mobile Ads SDK, which is not served here: the reward a user earned.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the real interface's getAmount and getType.
 */
public interface RewardItem {
}
