/*
 * One history entry pairing a Song with its played_at Long, both defaulted for Firebase.
 */
package com.galbetec.lofi.model

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class SongHistory(
    var played_at: Long? = 0,
    var song: Song? = Song()
)
