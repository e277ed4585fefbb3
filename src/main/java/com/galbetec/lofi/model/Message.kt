/*
 * Chat message as stored in Firebase, with every field defaulted so absent keys keep those
 * defaults instead of failing deserialization.
 */
package com.galbetec.lofi.model

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class Message(
    var userID: String? = "",
    var user: String? = "",
    var message: String? = "",
    var timestamp: Long? = 0,
    var color: Int? = 0,
    var premium: Boolean? = false
)
