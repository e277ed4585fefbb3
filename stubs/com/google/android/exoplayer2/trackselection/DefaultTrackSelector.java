// Local stand-in for ExoPlayer 2.11's DefaultTrackSelector, used only for this project's local runs and tests.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector() {}
}
