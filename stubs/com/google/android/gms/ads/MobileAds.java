// Local stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads), used only for this
// project's local runs and tests. No ad service is contacted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** The listener, if any, is told on the main looper that initialisation has finished. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
