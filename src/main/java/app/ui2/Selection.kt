/*
 * Mutable integer box whose field Java callers reach directly.
 */
package app.ui2

class Selection(@JvmField var value: Int)
