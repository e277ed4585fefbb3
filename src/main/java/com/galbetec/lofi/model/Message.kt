package com.galbetec.lofi.model

import androidx.annotation.Keep
import h.f.c.j.i_2

/**
 * timestamp defaults to 0 and all fields allow null.
 */
@Keep
@i_2
data class Message(
    var userID: String? = "",
    var user: String? = "",
    var message: String? = "",
    var timestamp: Long? = 0,
    var color: Int? = 0,
    var premium: Boolean? = false
)
