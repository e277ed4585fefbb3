package com.galbetec.lofi.model

import androidx.annotation.Keep
import h.f.c.j.i_2

/**
 * Missing counts default to 0 rather than null, yet stay nullable.
 */
@Keep
@i_2
data class Listeners(
    var current: Int? = 0,
    var total: Int? = 0,
    var unique: Int? = 0
)
