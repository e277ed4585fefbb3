/*
 * LiveData observer that forwards each change to a lambda, discarding its result.
 */
package app.observer

import androidx.lifecycle.Observer

class LambdaObserver<T>(val callback: (T) -> Any?) : Observer<T> {
    override fun onChanged(it: T) {
        callback(it)
    }
}
