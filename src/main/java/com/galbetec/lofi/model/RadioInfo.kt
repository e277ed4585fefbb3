/*
 * Top-level radio snapshot whose snake_case property names, such as now_playing, must match the
 * database keys because Firebase maps by name.
 */
package com.galbetec.lofi.model

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class RadioInfo(
    var listeners: Listeners? = Listeners(),
    var now_playing: NowPlaying? = NowPlaying(),
    var song_history: List<SongHistory>? = emptyList()
)
