// Local stand-in for ExoPlayer 2.11's DefaultDataSourceFactory, used only for this project's local runs and tests.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent) {}
}
