package com.galbetec.lofi.model

import androidx.annotation.Keep
import h.f.c.j.i_2

@Keep
@i_2
data class RadioInfo(
    var listeners: Listeners? = Listeners(),
    var now_playing: NowPlaying? = NowPlaying(),
    var song_history: List<SongHistory>? = emptyList()
)
