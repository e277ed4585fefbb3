/*
 * Wraps one Room insert of a favorite as a suspend function called with ().
 */
package app.repo

import app.data.dao.FavoriteDb

class SaveFavoriteCoroutine(
    private val dataSource: LofiRepository,
    private val favorite: FavoriteDb
) : suspend () -> Unit {

    override suspend operator fun invoke() {

        dataSource.roomDao.insertFavorite(favorite)

    }
}
