/*
 * Shows a top-anchored, non-modal popup that reports a residual-file size after an uninstall and
 * offers a clean action. All the work happens in onCreate. It sets up the window, builds the
 * message with the size styled apart from the rest, and wires the title to close the popup and the
 * detail view to open the main screen in clean mode.
 */
package com.calvelix.speed.booster.uiinterface.notification.iu

import android.graphics.Color
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterSuperUninstallAppBinding
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import kotlin.random.Random
import unnamed.DensityUtil
import unnamed.IntentBuilder
import unnamed.TextStyler

class SpeedBoosterSuperUninstallAppActivity : AppCompatActivity() {

    lateinit var binding: ActivitySpeedBoosterSuperUninstallAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // As in the other popups, the no-title feature is requested before super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedBoosterSuperUninstallAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val layoutParams = window.attributes

        val realWidth = displayMetrics.widthPixels
        layoutParams.windowAnimations = realWidth - DensityUtil.dpToPx(10f)
        layoutParams.gravity = Gravity.TOP
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes = layoutParams
        // Touches outside the popup pass through to the windows behind it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        // The size is a random integer from 20 to 30 inclusive, giving text such as "27 MB"; the
        // same string is later matched to pick the piece that gets styled.
        val memory = "${(20..30).random(Random)} MB"
        // The residual size is highlighted in red.
        val message = TextStyler
            .from(this)
            .append("Uninstalled successfully , ")
            .append(memory)
            .append(" residual files found , clean to release more space.")
            .build { s -> if (s == memory) listOf(ForegroundColorSpan(Color.parseColor("#DF3030"))) else null }
        binding.includedBinding.subtitle.setText(message)
        // Tapping the title dismisses the popup without launching anything.
        binding.includedBinding.title.setOnClickListener {
            finish()
        }

        // Opens the main screen in a new task with EXTRA_F_N set and action = clean, the same
        // extras as notification code 2, then closes the popup.
        binding.includedBinding.detail.setOnClickListener {
            IntentBuilder
                .from(this)
                .putExtra("EXTRA_F_N", true)
                .putExtra("action", "clean")
                .startNewTask(SpeedBoosterMainActivity::class)
                .finish()
        }
    }
}
