/*
 * Deferred read of every favorite, matching favoritesRoomCall, which maps failures to an empty
 * list.
 */
package app.repo

import app.data.dao.FavoriteDB

class GetAllFavoritesAction(val repository: LofiRepository) : suspend () -> List<FavoriteDB> {

    override suspend operator fun invoke(): List<FavoriteDB> {
        return repository.roomDao.getAllFavorites()
    }
}
