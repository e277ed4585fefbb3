// Local stand-in for ExoPlayer 2.11's MediaSource interface, used only for this project's local runs and tests.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
