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
class ClipboardHintFragment : BaseHintView() {

    override suspend fun bind(type: HintViewType) {

        findView(2131361845).setTextColor(Color.parseColor(""))
        findView(R.id.icon).setImageResource(2131689508)
        when (type) {
            HintViewType.FOLD -> {
                findView(2131362166).setBackgroundResource(2131689504)
                findView(R.id.title).setText("Clear clipboard records")
                findView(2131361845).setText("")
                    .setTextColor(Color.parseColor(""))
            }

            HintViewType.SPREAD -> {
                findView(2131362166).setBackgroundResource(2131689506)
                findView(R.id.title).setText("Clear clipboard records\nProtection of personal privacy")
                findView(2131361845).setText("Clean")
                    .setTextColor(Color.parseColor(""))
            }

            else -> {}
        }
        findView(2131362166).setOnClickHint(listener = object : ViewIdListener {
            override fun onViewSelected(viewId: Int) {
                Analytics.action(requireContext(), "Bar_SP_Click")
                org.greenrobot.eventbus.EventBus.getDefault().post(V119LongNotification.HintClickEvent())
                SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
                NotificationIntentBuilder.create(requireContext())
                    .putExtra("long_notification_click", true)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(ClipboardActivity::class)
            }
        })
    }

    override suspend fun unbind() {

    }
}
