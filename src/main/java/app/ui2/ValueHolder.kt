package app.ui2

/**
 * value never changes; only dirty does, and it starts false.
 */
open class ValueHolder<T>(val value: T) {

    var dirty = false

}
