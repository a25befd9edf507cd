/*
 * Adapts IHint to simpler hooks: onCreate stores the context and config and then calls the
 * no-argument onCreate, setRemoteViews keeps the views, and updateView forwards to bindHint.
 * element works only after both onCreate and setRemoteViews, because it dereferences the stored
 * views and context.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType

/**
 * A hint that fills the two RemoteViews of a DefaultHintShow. Subclasses override the hooks they need:
 * onCreate() once, bindHint for each view, dismiss when the notification is tapped away
 * (HintEvents.onCancel).
 */
abstract class BaseHint : IHint {
    private var hintContext: Context? = null
    lateinit var config: HintConfig
    private var remoteViews: RemoteViews? = null

    /**
     * Throws if read before onCreate(context, config) has run.
     */
    val context: Context
        get() = hintContext!!

    override suspend fun onCreate(context: Context, config: HintConfig) {
        hintContext = context
        this.config = config
        onCreate()
    }

    open suspend fun onCreate() {}

    override suspend fun load() {}

    override suspend fun setRemoteViews(views: RemoteViews) {
        remoteViews = views
    }

    override suspend fun updateView(type: HintViewType) {
        bindHint(type)
    }

    open suspend fun bindHint(type: HintViewType) {}

    open suspend fun dismiss() {}

    suspend fun onCancelled() {
        dismiss()
    }

    fun element(viewId: Int) = RemoteViewsBuilder(remoteViews!!, viewId, context, config)
}
