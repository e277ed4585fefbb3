// Local stand-in for Google Mobile Ads' InterstitialAd, used only for this project's local runs and
// tests. loadAd marks it loaded at once; show() reports opened then closed and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }

    public boolean isLoaded() { return loaded; }

    /** Loaded at once; onAdLoaded follows on the main looper. */
    public void loadAd(AdRequest request) {
        loaded = true;
        mainHandler.post(() -> { if (adListener != null) adListener.onAdLoaded(); });
    }

    /** Does nothing unless loaded; otherwise uses the ad up and reports onAdOpened, then onAdClosed. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        mainHandler.post(() -> {
            if (adListener == null) return;
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
