package app.viewmodel

import app.repo.GetAllFavoritesAction

import i.a.c0

import kotlinx.coroutines.withContext

class GetFavoritesCoroutine(
     private val viewModel: FavoritesViewModel,
) {

    suspend operator fun invoke() {
         // The query runs inside withContext(c0.b). Its result goes to favorites.i after that
         // block returns.
         viewModel.favorites.i(
             withContext(c0.b) {
                viewModel.repository.favoritesRoomCall(
                     GetAllFavoritesAction(viewModel.repository)
                 )
         })
    }
}
