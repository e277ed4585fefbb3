// Local stand-in for Google Mobile Ads' AdSize, used only for this project's local runs and tests.
// Sizes are in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) {}
}
