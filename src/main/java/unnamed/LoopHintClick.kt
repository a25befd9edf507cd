/*
 * Handles a hint tap in a fixed order: an analytics event, an EventBus post, a static flag on
 * SpeedBoosterSuperNotificationMsgActivity, then the activity start. Because of that order, the
 * flag is already set when the page starts.
 */
package unnamed

import android.content.Context
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification
import kotlin.reflect.KClass
import org.greenrobot.eventbus.EventBus

/** Tap on a loop hint: logged, announced, and the hint's screen opened in a new task. */
class LoopHintClick(private val context: Context, private val page: KClass<*>) : FastClickCallback {
    override fun onClick(id: Int) {
        Analytics.track(context, "Bar_SP_Click")
        EventBus.getDefault().post(V119LongNotification.HintClickEvent())
        SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
        // A fresh builder per tap, so the two boolean extras travel only with this one intent.
        NotificationIntentBuilder.create(context)
            .putExtra("long_notification_click", true)
            .putExtra("EXTRA_F_N", true)
            .startPageNewTask(page)
    }
}
