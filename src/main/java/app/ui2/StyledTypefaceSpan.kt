/*
 * Applies a fixed typeface to a text span for both drawing and measuring. It imitates any bold or
 * italic style that the paint's previous typeface had but the new one lacks. Both overrides run
 * the same steps, so measured and drawn text match.
 */
package app.ui2

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class StyledTypefaceSpan(private val typeface: Typeface): TypefaceSpan("") {

    override fun updateDrawState(textPaint: TextPaint) {
        val currentTypeface = textPaint.typeface

        val oldStyle = currentTypeface?.getStyle() ?: 0

        // Keeps the style bits set in the old style but not in the new typeface. For example, old
        // BOLD_ITALIC (3) and new ITALIC (2) leave 1, so only fake bold is added.
        val fakeStyle = oldStyle and typeface.getStyle().inv()

        if (fakeStyle and Typeface.BOLD != 0) {
            textPaint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            textPaint.textSkewX = -0.25f
        }
        textPaint.setTypeface(this.typeface)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val currentTypeface = textPaint.typeface

        val oldStyle = currentTypeface?.getStyle() ?: 0

        val fakeStyle = oldStyle and typeface.getStyle().inv()

        if (fakeStyle and Typeface.BOLD != 0) {
            textPaint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            textPaint.textSkewX = -0.25f
        }
        textPaint.setTypeface(this.typeface)
    }


}
