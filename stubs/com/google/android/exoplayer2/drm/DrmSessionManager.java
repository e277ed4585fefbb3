// Local stand-in for ExoPlayer 2.11's DrmSessionManager (only a type here; callers pass null), used only for this project's local runs and tests.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}
