/*
 * Fills a hint view for the device-info entry: it sets the action color and icon, then picks the
 * background and texts by view type, and finally makes the whole root clickable. A click records
 * an analytics event, posts a HintClickEvent on the default EventBus, sets a static flag and
 * starts DeviceActivity with two boolean extras.
 */
package unnamed

import android.graphics.Color
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.device.DeviceActivity
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification
import org.greenrobot.eventbus.EventBus

class DeviceInfoHint: BaseHint() {

    override suspend fun bindHint(viewType: HintViewType) {
        // Set before the branch so view types other than FOLD and SPREAD still get this color.
        element(R.id.action_text).color(Color.parseColor("#4968E6"))
        element(R.id.icon).imageResource(R.mipmap.hint_device_icon)

        when (viewType) {
            HintViewType.FOLD -> {
                element(R.id.hint_root).resource(R.mipmap.hint_device_fold)
                element(R.id.title).text("Scan Device Info")
                element(R.id.action_text).text("Go").color(Color.parseColor("#4968E6"))

            }
            HintViewType.SPREAD -> {
                element(R.id.hint_root).resource(R.mipmap.hint_device_spread)
                element(R.id.title).text("Scan Device Info\nCheck equipment status")
                element(R.id.action_text).text("Clean").color(Color.parseColor("#4968E6"))
            }

            else -> {}
        }

        // Bound for every view type, including those the when skips.
        element(R.id.hint_root).bindOnClickListener(listener = object : FastClickCallback {
            override fun onClick(id: Int) {
                Analytics.track(context, "Bar_SP_Click")
                EventBus.getDefault().post(V119LongNotification.HintClickEvent())
                // Static flag set on every click, before the page starts.
                SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
                NotificationIntentBuilder.create(context)
                    .putExtra("long_notification_click", true)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(
                        DeviceActivity::class
                    )
            }
        })
    }

    override suspend fun dismiss() {
    }
}
