/*
 * Serializable vote record pairing an id with its boolean like flag.
 */
package app.data.dao

import java.io.Serializable

data class VoteDb(@JvmField val id: String, @JvmField val like: Boolean) : Serializable

typealias VoteDB = VoteDb
