// Stand-in for Google's Mobile Ads SDK, which is not served here: hears when an ad closes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
