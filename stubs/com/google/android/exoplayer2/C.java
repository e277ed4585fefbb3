// Local stand-in for ExoPlayer 2.11's C (constants), used only for this project's local runs and tests.
package com.google.android.exoplayer2;

public final class C {
    private C() {}

    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;
    public static final int CONTENT_TYPE_MUSIC = android.media.AudioAttributes.CONTENT_TYPE_MUSIC;
}
