/*
 * Process-wide mutable flag marking a theme change; it starts false.
 */
package app.ui2

object Flags {
    var themeChanged  = false
}
