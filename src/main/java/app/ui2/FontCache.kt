/*
 * Process-wide Hashtable caches of typefaces and styled spans, keyed by string.
 */
package app.ui2

import android.graphics.Typeface

import java.util.Hashtable

object FontCache {

    val instance: FontCache? = null

    val typefaces = Hashtable<String, Typeface>()

    val spans = Hashtable<String, StyledTypefaceSpan>()
}
