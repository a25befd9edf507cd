/*
 * Fills the four shortcuts of the long notification. Each shortcut gets a colour from whether
 * FeatureGate says its feature is due, and a click listener that opens its page as a new task.
 * bindHint rebinds all four on each call, using the context from BaseHint.
 */
package unnamed

import android.graphics.Color
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBSaverActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBoostActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCCoolerActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import kotlin.reflect.KClass

/**
 * Content of the long (foreground) notification: shortcuts to boost (1), clean (2), cool (3) and battery
 * (4), each marked red while its feature is due (FeatureGate).
 */
class LongHint : BaseHint() {

    override suspend fun bindHint(type: HintViewType) {
        shortcut(R.id.long_boost, 1, SpeedBoosterBoostActivity::class)
        shortcut(R.id.long_clean, 2, SpeedBoosterMainActivity::class)
        shortcut(R.id.long_cool, 3, SpeedBoosterCCoolerActivity::class)
        shortcut(R.id.long_battery, 4, SpeedBoosterBSaverActivity::class)
    }

    private fun shortcut(viewId: Int, feature: Int, page: KClass<*>) {
        // Due means 15 minutes have passed since the feature was last used, or it was never used.
        // The colour is fixed at bind time and changes only at the next bind.
        val due = FeatureGate.isEnabled(context, feature)
        element(viewId).color(Color.parseColor(if (due) "#DF3030" else "#888888"))
            .bindOnClickListener(listener = ViewIdListener {
                // Every shortcut sets this static flag and the EXTRA_F_N extra before starting its
                // page.
                SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
                val builder = NotificationIntentBuilder.create(context).putExtra("EXTRA_F_N", true)
                // Only clean (2) adds action=clean to its intent.
                if (feature == 2) {
                    builder.putExtra("action", "clean")
                }
                builder.startPageNewTask(page)
            })
    }
}
