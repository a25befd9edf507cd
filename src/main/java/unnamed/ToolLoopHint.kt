/*
 * Subclasses supply only constructor values. bindHint fills the hint's views for either size from
 * them and wires the tap to LoopHintClick, which opens the page in a new task.
 */
package unnamed

import android.graphics.Color
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType
import kotlin.reflect.KClass

/**
 * A loop hint for a tool screen (layouts ad_loop_s_s2 / ad_loop_b_b2): icon, fold and spread backgrounds
 * and titles, "Go" folded and [spreadAction] spread; a tap opens [page].
 */
abstract class ToolLoopHint(
    private val icon: Int,
    private val fold: Int,
    private val spread: Int,
    private val title: String,
    private val detail: String,
    private val spreadAction: String,
    private val page: KClass<*>
) : BaseHint() {

    override suspend fun bindHint(viewType: HintViewType) {
        // Set before the branch, so both sizes share the action colour and the icon.
        element(R.id.action_text).color(Color.parseColor("#4968E6"))
        element(R.id.icon).imageResource(icon)
        when (viewType) {
            HintViewType.FOLD -> {
                element(R.id.hint_root).resource(fold)
                element(R.id.title).text(title)
                element(R.id.action_text).text("Go")
            }
            HintViewType.SPREAD -> {
                element(R.id.hint_root).resource(spread)
                // The spread title is two lines: the title, a line break, then the detail.
                element(R.id.title).text("$title\n$detail")
                element(R.id.action_text).text(spreadAction)
            }
        }
        // Each bind attaches a fresh LoopHintClick carrying this hint's context and page.
        element(R.id.hint_root).bindOnClickListener(listener = LoopHintClick(context, page))
    }
}
