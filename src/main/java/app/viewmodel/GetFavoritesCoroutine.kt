package app.viewmodel

import app.repo.GetAllFavoritesAction

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

class GetFavoritesCoroutine(
     private val viewModel: FavoritesViewModel,
) {

    suspend operator fun invoke() {
         // The query runs inside withContext(Dispatchers.IO). Its result goes to favorites.value after that
         // block returns.
         viewModel.favorites.value = (
             withContext(Dispatchers.IO) {
                viewModel.repository.favoritesRoomCall(
                     GetAllFavoritesAction(viewModel.repository)
                 )
         })
    }
}
