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
        // The same colour is set again in each branch below.
        element(2131361845).color(Color.parseColor("#4968E6"))
        element(R.id.icon).imageResource(2131689489)

        // View types other than FOLD and SPREAD keep only the icon, colour and click handler.
        when (viewType) {
            HintViewType.FOLD -> {
                element(2131362166).resource(2131689495)
                element(R.id.title).text("Scan Device Info")
                element(2131361845).text("Go").color(Color.parseColor("#4968E6"))

            }
            HintViewType.SPREAD -> {
                element(2131362166).resource(2131689487)
                element(R.id.title).text("Scan Device Info\nCheck equipment status")
                element(2131361845).text("Clean").color(Color.parseColor("#4968E6"))
            }

            else -> {}
        }

        // The same click flow as the junk hint, except that it opens DeviceActivity and sends no
        // "action" extra.
        element(2131362166).bindOnClickListener(listener = object : FastClickCallback {
            override fun onClick(id: Int) {
                Analytics.logEvent(getContext(), "Bar_SP_Click")
                EventBus.getDefault().post(V119LongNotification.HintClickEvent())
                SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
                NotificationIntentBuilder.create(getContext())
                    .putExtra("long_notification_click", true)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(
                        DeviceActivity::class
                    )
            }
        })
    }

    /**
     * Nothing to release when the hint is dismissed.
     */
    override suspend fun dismiss() {
    }
}
