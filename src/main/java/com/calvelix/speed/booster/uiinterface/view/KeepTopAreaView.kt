/*
 * Empty spacer view whose width is measured normally but whose height is forced to the system
 * status bar height.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class KeepTopAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private fun getKeepAreaHeight(): Int {
        // The framework dimension is looked up by name in the "android" package. getIdentifier
        // returns 0 when it is absent, and the height then falls back to 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth,getKeepAreaHeight())
    }
}
