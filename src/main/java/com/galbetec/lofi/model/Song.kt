/*
 * Serializable song metadata from Firebase that can be converted into a FavoriteDb row.
 */
package com.galbetec.lofi.model

import androidx.annotation.Keep
import app.data.dao.FavoriteDb
import com.google.firebase.database.IgnoreExtraProperties
import java.io.Serializable

@Keep
@IgnoreExtraProperties
data class Song(
    var id: String? = "",
    var title: String? = "",
    var artist: String? = "",
    var art: String? = "",
): Serializable {
    /**
     * id!! throws NullPointerException when id is null, while an empty-string id passes through
     * unchanged.
     */
    fun toFavoriteSong() = FavoriteDb(id!!, title, artist, art)
}
