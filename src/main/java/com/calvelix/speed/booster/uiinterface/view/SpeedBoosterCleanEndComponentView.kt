/*
 * Card that inflates its own layout of an image, a content text and a button, taking the image and
 * button text from XML attributes when given. Callers then set the content text, attach a click
 * listener to the button, or call markFirst to restyle the button as the highlighted card.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.cardview.widget.CardView

import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.databinding.SpeedBoosterCleanEndComponentViewBinding

class SpeedBoosterCleanEndComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this card before
     * init reads the attributes.
     */
    val binding: SpeedBoosterCleanEndComponentViewBinding =
        SpeedBoosterCleanEndComponentViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    init {
        // Applied only when inflated from XML; -1 and null mean the attribute was absent, so the
        // layout's defaults stay.
        attrs?.run {
            context.obtainStyledAttributes(this, R.styleable.SpeedBoosterCleanEndComponentView).run {
                val resourceId = getResourceId(R.styleable.SpeedBoosterCleanEndComponentView_cecImage, -1)
                if (resourceId != -1) binding.cardImage.setImageResource(resourceId)
                val text = getString(R.styleable.SpeedBoosterCleanEndComponentView_cecButtonText)
                if (text != null) binding.cardButton.text = text
                // Recycling after the reads returns the TypedArray for reuse; it must not be read
                // afterward.
                this.recycle()
            }
        }
    }

    /**
     * 设置按钮背景与文字颜色
     */
    fun markFirst() {
        // Replaces the background drawable and text color, and nothing in this class switches them
        // back.
        binding.cardButton.apply {
            setBackgroundResource(R.drawable.shaper_clean_end_gradient_button)
            setTextColor(Color.WHITE)
        }
    }

    fun setButtonClickListener(onClick: View.OnClickListener) {
        binding.cardButton.setOnClickListener(onClick)
    }

    fun setContent(content: CharSequence) {
        binding.cardContent.text = content
    }
}
