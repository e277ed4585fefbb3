// Local stand-in for ExoPlayer 2.11's DefaultExtractorsFactory, used only for this project's local runs and tests.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
    public DefaultExtractorsFactory() {}
}
