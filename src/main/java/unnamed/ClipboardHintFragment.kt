package unnamed

import android.graphics.Color
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.clipboard.ClipboardActivity
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification

/**
 * 剪贴板提示
 */
class ClipboardHintFragment : BaseHint() {

    override suspend fun bindHint(type: HintViewType) {

        element(2131361845).setTextColor(Color.parseColor(""))
        element(R.id.icon).setImageResource(2131689508)
        when (type) {
            HintViewType.FOLD -> {
                element(2131362166).setBackgroundResource(2131689504)
                element(R.id.title).setText("Clear clipboard records")
                element(2131361845).setText("")
                    .setTextColor(Color.parseColor(""))
            }

            HintViewType.SPREAD -> {
                element(2131362166).setBackgroundResource(2131689506)
                element(R.id.title).setText("Clear clipboard records\nProtection of personal privacy")
                element(2131361845).setText("Clean")
                    .setTextColor(Color.parseColor(""))
            }

            else -> {}
        }
        element(2131362166).setOnClickHint(listener = object : ViewIdListener {
            override fun onViewSelected(viewId: Int) {
                Analytics.track(context, "Bar_SP_Click")
                org.greenrobot.eventbus.EventBus.getDefault().post(V119LongNotification.HintClickEvent())
                SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
                IntentBuilder2.create(context)
                    .putExtra("long_notification_click", true)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(ClipboardActivity::class)
            }
        })
    }

    override suspend fun dismiss() {

    }
}
