/*
 * A frame that inflates its bound layout into itself and, only when declared from XML, sets the
 * first image, the label and whether the second image shows, all from its styled attributes;
 * without attributes the layout's own values stand.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.databinding.SpeedBoosterRectFunView3Binding

class SpeedBoosterRectFunView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding = SpeedBoosterRectFunView3Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            val style = context.obtainStyledAttributes(attrs, R.styleable.SpeedBoosterRectFunView3)

            // A missing image attribute yields -1, which is skipped below so the layout's own
            // image stays in place.
            val imageId = style.getResourceId(R.styleable.SpeedBoosterRectFunView3_rf3Image, -1)
            val label = style.getString(R.styleable.SpeedBoosterRectFunView3_rf3Label)
            val showSecond = style.getBoolean(R.styleable.SpeedBoosterRectFunView3_rf3ShowSecond, false)
            // When the flag is false, INVISIBLE rather than GONE keeps the second image's space in
            // the layout, so the other children do not shift.
            if (showSecond) {
                binding.secondImage.visibility = VISIBLE
            } else {
                binding.secondImage.visibility = INVISIBLE
            }
            // Recycling here is safe because every value is already read into locals.
            style.recycle()

            if (imageId != -1) {
                binding.firstImage.setImageResource(imageId)
            }
            if (label != null) {
                binding.label.text = label
            }
        }
    }
}
