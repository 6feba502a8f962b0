// Stand-in for Google's Mobile Ads SDK, which is not served here. With no ad network every load
// finds an ad; results come back on the main looper, and a shown ad closes right after.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // Closes at once; the real ad stays on screen until the user dismisses it.
        handler.post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }
}
