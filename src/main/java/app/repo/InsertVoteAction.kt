/*
 * Deferred vote insert through the repository's DAO; it logs the repository at error level before
 * inserting.
 */
package app.repo

import android.util.Log
import app.data.dao.VoteDB

class InsertVoteAction(val repository: LofiRepository, val vote: VoteDB) : suspend () -> Unit {

    override suspend operator fun invoke() {
        Log.e("LofiRepository", repository.toString())
        repository.roomDao.insertVote(vote) }

}
