/*
 * Deferred favorite deletion through the repository's DAO, matching transactionRoomCall's argument
 * type.
 */
package app.repo

import app.data.dao.FavoriteDB

class DeleteFavoriteAction(val repository: LofiRepository, val favorite: FavoriteDB) : suspend () -> Unit {

    override suspend operator fun invoke() = repository.roomDao.deleteFavorite(favorite)
}
