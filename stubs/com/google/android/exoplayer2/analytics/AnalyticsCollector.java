// Local stand-in for ExoPlayer 2.11's AnalyticsCollector, used only for this project's local runs and tests.
package com.google.android.exoplayer2.analytics;

public class AnalyticsCollector {
    private AnalyticsCollector() {}

    public static class Factory {
        public Factory() {}
    }
}
