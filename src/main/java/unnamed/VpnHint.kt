package unnamed

import android.graphics.Color
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import com.calvelix.speed.booster.uiinterface.SpeedBoosterVpnProxyActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification
import org.greenrobot.eventbus.EventBus

/** The loop notification's VPN content; a tap opens the VPN screen. */
class VpnHint : BaseHint() {

    override suspend fun bindHint(viewType: HintViewType) {
        element(2131361845).color(Color.parseColor("#555FFB"))

        when (viewType) {
            HintViewType.FOLD -> {
                element(R.id.title).text("Virtual IP").color(Color.parseColor("#FCFF1C"))
                element(2131362166).resource(2131689571)
            }
            HintViewType.SPREAD -> {
                element(R.id.title).text("Virtual IP").color(Color.parseColor("#FCFF1C"))
                element(2131362166).resource(2131689570)
                element(2131362083).text("The Internet is risky, and information is exposed accidentally.")
                element(2131361845).text("Connect")
            }
            else -> {

            }
        }

        element(2131362166).bindOnClickListener(listener = object : FastClickCallback {
            override fun onClick(id: Int) {
                Analytics.logEvent(getContext(), "Bar_SP_Click")
                EventBus.getDefault().post(V119LongNotification.HintClickEvent())
                SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
                IntentBuilder2.create(getContext())
                    .putExtra("long_notification_click", true)
                    .putExtra("EXTRA_F_N", true)
                    .startPageNewTask(SpeedBoosterVpnProxyActivity::class)
            }
        })
    }

    override suspend fun dismiss() {
    }
}
