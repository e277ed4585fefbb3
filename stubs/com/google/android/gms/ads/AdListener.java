// Local stand-in for Google Mobile Ads' AdListener, used only for this project's local runs and
// tests. Every callback is a no-op for subclasses to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdOpened() {}
    public void onAdClosed() {}
}
