/*
 * Serializable favorite record: a required id plus nullable title, artist and image.
 */
package app.data.dao

import java.io.Serializable

data class FavoriteDb(@JvmField val id: String, @JvmField val title: String?, @JvmField val artist: String?, @JvmField val image: String?) : Serializable

typealias FavoriteDB = FavoriteDb
