/*
 * Wraps the current Song, which defaults to an empty Song when the key is absent.
 */
package com.galbetec.lofi.model

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class NowPlaying(
    var song: Song? = Song()
)
