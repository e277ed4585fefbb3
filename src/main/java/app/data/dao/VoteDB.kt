package app.data.dao

import java.io.Serializable

/**
 * Stored through FavoriteDao.insertVote and read back with getVoteById.
 */
data class VoteDB(val id: String, val like: Boolean) : Serializable
