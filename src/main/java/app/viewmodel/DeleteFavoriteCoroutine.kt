/*
 * Wraps deleting one favorite as a suspend function object. The delete action is passed to the
 * repository's transaction call on the IO dispatcher, and the caller resumes only after it
 * completes.
 */
package app.viewmodel

import app.data.dao.FavoriteDb
import app.repo.DeleteFavoriteAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

class DeleteFavoriteCoroutine(

    private val viewModel: LofiViewModel,
    private val favorite: FavoriteDb
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The delete runs inside withContext(Dispatchers.IO), wrapped in the repository's transaction call.
        withContext(Dispatchers.IO) {
            viewModel.repository.transactionRoomCall(
                DeleteFavoriteAction(viewModel.repository, favorite)
            )

        }
    }
}
