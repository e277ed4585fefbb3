package com.galbetec.lofi.model

import androidx.annotation.Keep
import h.f.c.j.i_2

/**
 * The default builds an empty Song, so song starts non-null.
 */
@Keep
@i_2
data class NowPlaying(
    var song: Song? = Song()
)
