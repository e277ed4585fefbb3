/*
 * Listener counts read from Firebase, where unknown keys are ignored and missing keys stay zero.
 */
package com.galbetec.lofi.model

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class Listeners(
    var current: Int? = 0,
    var total: Int? = 0,
    var unique: Int? = 0
)
