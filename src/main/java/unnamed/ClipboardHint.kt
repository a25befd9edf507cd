/*
 * Fills the fold and spread views of the clipboard hint with the icon, background and text for
 * each type, and makes the whole hint open the clipboard screen. A tap logs Bar_SP_Click, posts a
 * HintClickEvent on the default EventBus and sets the notification flag before starting the
 * activity.
 */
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
class ClipboardHint : BaseHint() {

    override suspend fun bindHint(type: HintViewType) {

        element(R.id.action_text).setTextColor(Color.parseColor(""))
        element(R.id.icon).setImageResource(R.mipmap.hint_clipboard_icon)
        // Any other view type keeps only the settings above and the click handler below.
        when (type) {
            HintViewType.FOLD -> {
                element(R.id.hint_root).setBackgroundResource(R.mipmap.hint_clipboard_fold)
                element(R.id.title).setText("Clear clipboard records")
                element(R.id.action_text).setText("")
                    .setTextColor(Color.parseColor(""))
            }

            HintViewType.SPREAD -> {
                element(R.id.hint_root).setBackgroundResource(R.mipmap.hint_clipboard_spread)
                element(R.id.title).setText("Clear clipboard records\nProtection of personal privacy")
                element(R.id.action_text).setText("Clean")
                    .setTextColor(Color.parseColor(""))
            }

            else -> {}
        }
        // Bound for every view type after the when, so fold and spread share one handler.
        element(R.id.hint_root).setOnClickHint(listener = object : ViewIdListener {
            override fun onViewSelected(viewId: Int) {
                Analytics.track(context, "Bar_SP_Click")
                org.greenrobot.eventbus.EventBus.getDefault().post(V119LongNotification.HintClickEvent())
                // Set before the activity is started, so it is already true when the screen opens.
                SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
                NotificationIntentBuilder.create(context)
                    .putExtra("long_notification_click", true)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(ClipboardActivity::class)
            }
        })
    }

    override suspend fun dismiss() {

    }
}
