/*
 * Fills the VPN hint's views for either size and points its tap at SpeedBoosterVpnProxyActivity
 * through LoopHintClick. Both sizes share the title and its colour. They differ in background, and
 * only the spread size sets the desc text.
 */
package unnamed

import android.graphics.Color
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import com.calvelix.speed.booster.uiinterface.SpeedBoosterVpnProxyActivity

/** Loop hint for the VPN (layouts ad_loop_s_s / ad_loop_b_b). */
class VpnHint : BaseHint() {

    override suspend fun bindHint(viewType: HintViewType) {
        // The action colour and label are set before the branch, so both sizes show Connect.
        element(R.id.action_text).color(Color.parseColor("#555FFB")).text("Connect")
        when (viewType) {
            HintViewType.FOLD -> {
                element(R.id.title).text("Virtual IP").color(Color.parseColor("#FCFF1C"))
                element(R.id.hint_root).resource(R.mipmap.hint_junk_fold)
            }
            HintViewType.SPREAD -> {
                element(R.id.title).text("Virtual IP").color(Color.parseColor("#FCFF1C"))
                element(R.id.hint_root).resource(R.mipmap.hint_junk_spread)
                element(R.id.desc).text("The Internet is risky, and information is exposed accidentally.")
            }
        }
        // As with every LoopHintClick, the page opens in a new task.
        element(R.id.hint_root).bindOnClickListener(listener = LoopHintClick(context, SpeedBoosterVpnProxyActivity::class))
    }
}
