package app.repo

import app.data.dao.FavoriteDB

/**
 * Wrappers that turn DAO failures into values: an empty list or false.
 */
open class BaseRepository {
    suspend fun favoritesRoomCall(it: suspend () -> List<FavoriteDB>): List<FavoriteDB> = try {
        it.invoke()
    } catch (e: Throwable) {
        listOf()
    }

    suspend fun transactionRoomCall(it: suspend () -> Unit): Boolean = try {
        it.invoke()
        true
    } catch (e: Throwable) {
        false
    }
}
