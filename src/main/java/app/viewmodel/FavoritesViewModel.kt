/*
 * Exposes the favorites list as LiveData, which loadFavorites refills from the repository.
 */
package app.viewmodel

import app.data.dao.FavoriteDb
import app.repo.LofiRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FavoritesViewModel(val repository: LofiRepository): ViewModel() {

    val favorites: MutableLiveData<List<FavoriteDb>> = MutableLiveData<List<FavoriteDb>>()

    /**
     * Call this from the main thread, because the result is assigned with value and is not posted.
     */
    suspend fun loadFavorites() = GetFavoritesCoroutine(this)()

}
