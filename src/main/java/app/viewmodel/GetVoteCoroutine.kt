package app.viewmodel

import i.a.c0

import kotlinx.coroutines.withContext

class GetVoteCoroutine(
    private val viewModel: MainViewModel,
    private val voteId: String,
) {

    suspend operator fun invoke() {
        withContext(c0.b) {
            // Both the lookup and the j call run inside withContext(c0.b).
            viewModel.votes.j(viewModel.lofiRepository.roomDao.getVoteById(voteId))


        }
    }
}
