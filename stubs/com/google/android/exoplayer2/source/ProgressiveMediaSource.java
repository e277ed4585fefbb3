// Local stand-in for ExoPlayer 2.11's ProgressiveMediaSource, used only for this project's local runs and tests.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ProgressiveMediaSource implements MediaSource {
    private ProgressiveMediaSource() {}

    public static final class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {}

        public ProgressiveMediaSource createMediaSource(Uri uri) { return new ProgressiveMediaSource(); }
    }
}
