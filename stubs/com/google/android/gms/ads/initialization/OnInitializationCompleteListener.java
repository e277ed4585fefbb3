// Local stand-in for Google Mobile Ads' OnInitializationCompleteListener, used only for this
// project's local runs and tests.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
