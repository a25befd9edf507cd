/*
 * Fills a hint view for the junk-files entry: the title color and background differ by view type,
 * and only SPREAD sets the description and action text. Clicking the root records an analytics
 * event, posts a HintClickEvent on the default EventBus, sets a static flag and starts
 * SpeedBoosterMainActivity with the extra action set to clean.
 */
package unnamed

import android.graphics.Color
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification
import org.greenrobot.eventbus.EventBus

class JunkFilesHint : BaseHint() {

    override suspend fun bindHint(viewType: HintViewType) {
        // Applies for every view type; FOLD keeps its existing action text and only recolours it.
        element(R.id.action_text).color(Color.parseColor("#555FFB"))

        when (viewType) {
            HintViewType.FOLD -> {
                element(R.id.title).text("Scan Junk Files").color(Color.parseColor("#FCFF1C"))
                element(R.id.hint_root).resource(R.mipmap.hint_junk_fold)
            }
            HintViewType.SPREAD -> {
                element(R.id.title).text("Clean Junk Files").color(Color.parseColor("#FCFF1C"))
                element(R.id.hint_root).resource(R.mipmap.hint_junk_spread)
                element(R.id.desc).text("Scan My Phone")
                element(R.id.action_text).text("Clean")
            }
            else -> {

            }
        }

        element(R.id.hint_root).bindOnClickListener(listener = object : FastClickCallback {
            override fun onClick(id: Int) {
                Analytics.track(context, "Bar_SP_Click")
                EventBus.getDefault().post(V119LongNotification.HintClickEvent())
                SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
                // Same two boolean extras as DeviceInfoHint, plus action set to clean.
                NotificationIntentBuilder.create(context)
                    .putExtra("long_notification_click", true)
                    .putExtra("EXTRA_F_N", true)
                    .putExtra("action", "clean")
                    .startPageNewTask(SpeedBoosterMainActivity::class)
            }
        })
    }

    override suspend fun dismiss() {
    }
}
