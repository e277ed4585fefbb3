package com.galbetec.lofi.model

import androidx.annotation.Keep
import h.f.c.j.i_2
import java.io.Serializable

/**
 * Serializable, with only String fields, so instances can be serialized whole.
 */
@Keep
@i_2
data class Song(
    var id: String? = "",
    var title: String? = "",
    var artist: String? = "",
    var art: String? = "",
): Serializable
