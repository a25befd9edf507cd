/*
 * A rectangular card that shows an icon, a subtitle and a title, each optionally set from XML
 * attributes. The title goes through setMsg, which also decides whether the title text or the
 * overlay is visible.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.databinding.SpeedBoosterRectFunViewBinding

/**
 * 矩形卡片：标题 + 文本(subtitle) + 图标
 */
class SpeedBoosterRectFunView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attrs, defAttr) {

    private val binding =
        SpeedBoosterRectFunViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.SpeedBoosterRectFunView)
            // -1 marks a missing icon attribute, so the layout's own image is kept.
            val iconRes = array.getResourceId(R.styleable.SpeedBoosterRectFunView_rfIcon, -1)
            val subtitle = array.getString(R.styleable.SpeedBoosterRectFunView_rfSubtitle)
            val title = array.getString(R.styleable.SpeedBoosterRectFunView_rfTitle)
            array.recycle()
            if (iconRes != -1) binding.image.setImageResource(iconRes)
            subtitle?.let {
                binding.subtitleText.text = it
            }
            // The XML title goes through setMsg so it follows the same visibility rules; with no
            // title attribute, setMsg is not called and the layout's default visibilities stay.
            title?.let { setMsg(it) }
        }
    }

    /** 文本内容 */
    fun setMsg(msg: String?) {
        // Three outcomes: null hides both the title and the overlay, an empty string hides the
        // title but shows the overlay, and any other text shows the title and hides the overlay.
        if (msg == null) {
            binding.titleText.text = ""
            binding.titleText.visibility = GONE
            binding.overlay.visibility = GONE
        } else if (msg.isEmpty()) {
            binding.titleText.text = ""
            binding.titleText.visibility = GONE
            binding.overlay.visibility = VISIBLE
        } else {
            binding.titleText.text = msg
            binding.titleText.visibility = VISIBLE
            binding.overlay.visibility = GONE
        }
    }
}
