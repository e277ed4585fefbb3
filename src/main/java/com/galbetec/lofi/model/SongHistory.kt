package com.galbetec.lofi.model

import androidx.annotation.Keep
import h.f.c.j.i_2

/**
 * played_at defaults to 0 and song to an empty Song.
 */
@Keep
@i_2
data class SongHistory(
    var played_at: Long? = 0,
    var song: Song? = Song()
)
