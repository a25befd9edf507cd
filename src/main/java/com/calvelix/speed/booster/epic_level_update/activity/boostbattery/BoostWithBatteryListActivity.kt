/*
 * Shows the boost or battery app list. It reads the mode and package names from the launching
 * intent, starts loading in the view model and hosts the compose screen, finishing at once when
 * the mode is unknown.
 */
package com.calvelix.speed.booster.epic_level_update.activity.boostbattery

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivityBoostBatteryListBinding
import unnamed.BoostBatteryScreen
import unnamed.setThemedContent

class BoostWithBatteryListActivity :
    SpeedBoosterSuperActivity<ActivityBoostBatteryListBinding>() {

    private val batteryType by lazy {
        val name = intent.getStringExtra("type") ?: ""
        try {
            // valueOf throws for any name that matches no constant, including a missing extra; the
            // catch maps that to null.
            BoostBatteryType.valueOf(name)
        } catch (e: Exception) {
            null
        }
    }
    private val runningApps by lazy {
        // A missing extra gives an empty array, so no items load.
        intent.getStringArrayExtra("apps") ?: arrayOf()
    }

    private val viewModel: BoostBatteryViewModel by viewModels()

    override fun initView(view: ActivityBoostBatteryListBinding) {
        // Draw behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = flags

        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Checked before loading, so an unknown mode starts no work; the !! below relies on this
        // check.
        if (batteryType == null) {
            finish()
            return
        }

        viewModel.loadCacheInfo(this, runningApps)
        view.composeView.setThemedContent {
            BoostBatteryScreen(batteryType!!, viewModel)
        }
    }
}
