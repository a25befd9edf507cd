/*
 * Fills a hint's views with the clean prompt; tapping the main area opens the main screen as a new
 * task, flagged with EXTRA_F_N and the action clean.
 */
package unnamed

import com.calvelix.speed.booster.R

import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity

class CleanHint : BaseHint() {
    /**
     * The view type is ignored, so fold and spread views get the same text.
     */
    override suspend fun bindHint(hintType: HintViewType) {
        element(R.id.title).text = "Clean up the installation package immediately"
        element(R.id.desc).text = "Clean"
        element(R.id.main_info).setOnClickHint(listener = object : ViewIdListener {
            override fun onViewSelected(viewId: Int) {
                NotificationIntentBuilder.create(context)
                    .putExtra("EXTRA_F_N", true)
                    .putExtra("action", "clean")
                    .startPageNewTask(SpeedBoosterMainActivity::class)
            }
        })
    }

    override suspend fun dismiss() {
    }

}
