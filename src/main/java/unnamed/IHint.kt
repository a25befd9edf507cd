/*
 * Declares the contract for hint content and the tap callbacks; FastClickCallback turns a view
 * selection into onClick with the same id.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType

/** The content of one hint notification: DefaultHintShow lets it fill the collapsed and the expanded view. */
interface IHint {
    suspend fun onCreate(context: Context, config: HintConfig)

    suspend fun load()

    suspend fun setRemoteViews(views: RemoteViews)

    suspend fun updateView(type: HintViewType)
}

/** Tap on a view of a hint notification; gets the id of the tapped view. */
fun interface ViewIdListener {
    fun onViewSelected(viewId: Int)
}

interface FastClickCallback : ViewIdListener {
    fun onClick(id: Int)

    /**
     * Because this is a default, implementers of FastClickCallback write only onClick;
     * HintEvents.onHint reaches it through onViewSelected.
     */
    override fun onViewSelected(viewId: Int) = onClick(viewId)
}
