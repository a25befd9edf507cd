/*
 * Shows a full-screen Compose device screen under a transparent status bar and requests two ad
 * placements. After a three-second wait while resumed, it opens the clean-end screen and finishes
 * itself.
 */
package com.calvelix.speed.booster.epic_level_update.activity.device

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivityDeviceBinding
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanEndActivity
import kotlinx.coroutines.delay
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.DeviceScreen
import unnamed.IntentBuilder
import unnamed.setThemedContent

class DeviceActivity : SpeedBoosterSuperActivity<ActivityDeviceBinding>() {
    override fun initView(view: ActivityDeviceBinding) {
        // On API 21 and up, the layout extends under a transparent status bar, and LAYOUT_STABLE
        // keeps the insets fixed as system bars show or hide. Older versions only get a
        // translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getAFunAds())
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getFunNative())
        view.composeView.setThemedContent {
            DeviceScreen()
        }
        // The block runs only while the activity is resumed, so a backgrounded screen does not
        // forward until it returns. The two notification flags are copied from the launching
        // intent, defaulting to false, and who is set to 9.
        lifecycleScope.launchWhenResumed {
            delay(3000)
            IntentBuilder.from(this@DeviceActivity).putExtra(
                "loop_click_notification",
                intent.getBooleanExtra("loop_click_notification", false)
            ).putExtra(
                "long_notification_click",
                intent.getBooleanExtra("long_notification_click", false)
            ).putExtra("junk_clean_no_garbage", false).putExtra("who", 9)
                .start(SpeedBoosterCleanEndActivity::class)
                .finish()
        }
    }
}
