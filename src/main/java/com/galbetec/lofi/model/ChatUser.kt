/*
 * Firebase chat-user record whose defaults give it the no-arg constructor that reflective
 * deserialization needs.
 */
package com.galbetec.lofi.model

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class ChatUser(
    var uid: String? = "",
    var username: String? = "",
    var secureID: String? = "",
)
