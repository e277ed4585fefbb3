package app.viewmodel

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

class GetVoteCoroutine(
    private val viewModel: MainViewModel,
    private val voteId: String,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Both the lookup and the postValue call run inside withContext(Dispatchers.IO).
            viewModel.votes.postValue(viewModel.lofiRepository.roomDao.getVoteById(voteId))


        }
    }
}
