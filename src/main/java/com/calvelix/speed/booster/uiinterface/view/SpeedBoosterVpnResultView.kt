/*
 * A frame that inflates its result layout into itself and fills an icon, a description and a title
 * from XML attributes. The icon and description keep the layout's values when their attributes are
 * absent.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.databinding.SpeedBoosterVpnResultBinding

class SpeedBoosterVpnResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    
    val binding = SpeedBoosterVpnResultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            // With no attributes, the layout's own title, icon and description stay unchanged.
            context.obtainStyledAttributes(attrs, R.styleable.SpeedBoosterVpnResultView).also { style ->
                val iconId = style.getResourceId(R.styleable.SpeedBoosterVpnResultView_vrIcon, -1)
                // -1 marks a missing icon attribute, so setImageResource is never called with it.
                if (iconId != -1) {
                    binding.icon.setImageResource(iconId)
                }
                val desc = style.getString(R.styleable.SpeedBoosterVpnResultView_vrDescription)
                if (desc != null) {
                    binding.description.text = desc
                }
                val title = style.getString(R.styleable.SpeedBoosterVpnResultView_vrTitle)
                // The title is set even when its attribute is missing, so a null there clears the
                // layout's title.
                binding.title.text = title
                style.recycle()
            }
        }
    }
}
