package app.viewmodel

import app.data.dao.FavoriteDb
import app.repo.LofiRepository

import k.p.r_2
import k.p.z

class FavoritesViewModel(val repository: LofiRepository): z() {

    /**
     * GetFavoritesCoroutine writes the full favorites list here.
     */
    val favorites: r_2<List<FavoriteDb>> = r_2<List<FavoriteDb>>()

}
