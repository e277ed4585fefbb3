// Local stand-in for Google Mobile Ads' banner AdView, used only for this project's local runs and
// tests. It is an empty FrameLayout: nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }

    /** Reports onAdLoaded on the main looper; the view stays empty. */
    public void loadAd(AdRequest request) {
        mainHandler.post(() -> { if (adListener != null) adListener.onAdLoaded(); });
    }

    public void pause() {}
    public void resume() {}

    /** Drops any callback not yet delivered. */
    public void destroy() { mainHandler.removeCallbacksAndMessages(null); }
}
