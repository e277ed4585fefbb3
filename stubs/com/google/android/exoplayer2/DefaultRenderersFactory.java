// Local stand-in for ExoPlayer 2.11's DefaultRenderersFactory, used only for this project's local runs and tests.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {}
}
