/*
 * Measures as a square by passing the width spec for both dimensions, so the height is measured
 * from the width constraint.
 */
package com.galbetec.lofi.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SquareView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
