// Local stand-in for Google Mobile Ads' banner AdView, used only for this project's local runs and
// tests. It is an empty FrameLayout: nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }

    /** The view stays empty. */
    public void loadAd(AdRequest request) {}

    public void pause() {}
    public void resume() {}

    public void destroy() {}
}
