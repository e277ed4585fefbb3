package app.repo

import app.data.dao.FavoriteDB
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wrappers that turn DAO failures into values: an empty list or false. A cancellation still
 * reaches the caller.
 */
open class BaseRepository {
    suspend fun favoritesRoomCall(it: suspend () -> List<FavoriteDB>): List<FavoriteDB> = try {
        it.invoke()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        listOf()
    }

    suspend fun transactionRoomCall(it: suspend () -> Unit): Boolean = try {
        it.invoke()
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        false
    }
}
