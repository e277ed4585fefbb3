/*
 * Repository holding the favorite DAO; checkForId is true only when the id's favorite count
 * exceeds zero.
 */
package app.repo

import app.data.dao.FavoriteDao

class LofiRepository(val roomDao: FavoriteDao) : BaseRepository() {

    suspend fun checkForId(key: String): Boolean {
        return if (roomDao.countFavoriteById(key) > 0) true else false
    }
}
