/*
 * A rectangular card showing an icon and a title, configured only from XML attributes. An XML flag
 * shows or hides an overlay, and with no attributes the layout's defaults are kept.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.databinding.SpeedBoosterRectFunView2Binding

/**
 * 矩形卡片：图标 + 标题
 */

class SpeedBoosterRectFunView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attrs, defAttr) {

    private val binding =
        SpeedBoosterRectFunView2Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.SpeedBoosterRectFunView2)
            val iconRes = array.getResourceId(R.styleable.SpeedBoosterRectFunView2_icon2, -1)
            val overlay = array.getBoolean(R.styleable.SpeedBoosterRectFunView2_overlay2, false)
            val title = array.getString(R.styleable.SpeedBoosterRectFunView2_title2)
            // When the flag is off the overlay becomes INVISIBLE rather than GONE, so it still
            // takes up its layout space.
            if (overlay){
                binding.overlay.visibility = VISIBLE
            }else{
                binding.overlay.visibility = INVISIBLE
            }
            array.recycle()
            // -1 marks a missing icon attribute, so the layout's own image is kept.
            if (iconRes != -1) binding.image.setImageResource(iconRes)
            title?.let { binding.titleText.text = it }
        }
    }
}
