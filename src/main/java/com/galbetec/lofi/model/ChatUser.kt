package com.galbetec.lofi.model

import androidx.annotation.Keep
import h.f.c.j.i_2

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
@Keep
@i_2
data class ChatUser(
    var uid: String? = "",
    var username: String? = "",
    var secureID: String? = "",
)
