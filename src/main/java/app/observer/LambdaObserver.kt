package app.observer

import androidx.lifecycle.Observer

/**
 * Adapts a lambda to the LiveData Observer; the callback's return value is discarded.
 */
class LambdaObserver(val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        callback(it)
    }
}
