package app.ui2

/**
 * content never changes; only hasBeenHandled does, and it starts false.
 */
open class ValueHolder<T>(val content: T) {

    var hasBeenHandled = false

}
