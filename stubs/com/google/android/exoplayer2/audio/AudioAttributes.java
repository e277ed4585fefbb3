// Local stand-in for ExoPlayer 2.11's AudioAttributes, used only for this project's local runs and tests.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
    private AudioAttributes() {}

    public static final class Builder {
        public Builder setContentType(int contentType) { return this; }
        public Builder setUsage(int usage) { return this; }
        public AudioAttributes build() { return new AudioAttributes(); }
    }
}
