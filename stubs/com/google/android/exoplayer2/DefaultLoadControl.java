// Local stand-in for ExoPlayer 2.11's DefaultLoadControl, used only for this project's local runs and tests.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
    public DefaultLoadControl() {}
}
