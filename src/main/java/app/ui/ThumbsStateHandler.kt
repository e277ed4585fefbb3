package app.ui

import app.data.dao.VoteDb
import com.galbetec.lofi.MainActivity

/**
 * Sets the thumbs' alpha from the stored vote: the chosen one opaque, the other at half; no vote,
 * both opaque.
 */
class ThumbsStateHandler(private val activity: MainActivity) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val vote = value as VoteDb?
        val binding = MainActivity.getBinding(activity)
        binding.ivThumbsUp.alpha = if (vote == null || vote.like) 1.0f else 0.5f
        binding.ivThumbsDown.alpha = if (vote == null || !vote.like) 1.0f else 0.5f
        return Unit
    }
}
