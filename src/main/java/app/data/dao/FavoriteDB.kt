package app.data.dao

import java.io.Serializable

/**
 * Only id is non-null; title, artist and image may be absent.
 */
data class FavoriteDB(val id: String, val title: String?, val artist: String?, val image: String?) : Serializable
