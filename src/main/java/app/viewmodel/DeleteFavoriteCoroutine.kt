package app.viewmodel

import app.data.dao.FavoriteDb
import app.repo.DeleteFavoriteAction

import i.a.c0

import kotlinx.coroutines.withContext

class DeleteFavoriteCoroutine(

    private val viewModel: LofiViewModel,
    private val favorite: FavoriteDb
) {

    suspend operator fun invoke() {
        // The delete runs inside withContext(c0.b), wrapped in the repository's transaction call.
        withContext(c0.b) {
            viewModel.repository.transactionRoomCall(
                DeleteFavoriteAction(viewModel.repository, favorite)
            )

        }
    }
}
