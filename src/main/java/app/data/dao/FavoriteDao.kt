/*
 * Suspending storage contract: insert, delete and list favorites, store and look up votes, count
 * favorites per id.
 */
package app.data.dao

interface FavoriteDao {
    suspend fun insertVote(voteDb: VoteDB)

    suspend fun insertFavorite(favoriteDb: FavoriteDB)

    suspend fun deleteFavorite(favoriteDb: FavoriteDB)

    suspend fun getAllFavorites(): List<FavoriteDB>

    suspend fun getVoteById(id: String): VoteDB?

    suspend fun countFavoriteById(id: String): Int
}
