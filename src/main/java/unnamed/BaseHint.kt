package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.calvelix.speed.booster.optimize.v119.notification.constants.HintViewType

/**
 * A hint that fills the two RemoteViews of a DefaultHintShow. Subclasses override the hooks they need:
 * onCreate() once, bindHint / bind / onResume for each view, dismiss / unbind / onHintDismissed when the
 * notification is tapped away (HintEvents.onCancel).
 */
abstract class BaseHint : IHint {
    private var hintContext: Context? = null
    lateinit var config: HintConfig
    private var remoteViews: RemoteViews? = null

    @get:JvmName("hintContext")
    val context: Context
        get() = hintContext!!

    fun getContext(): Context = context

    fun requireContext(): Context = context

    fun context(): Context = context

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
        bind(type)
        onResume(type)
    }

    open suspend fun bindHint(type: HintViewType) {}

    open suspend fun bind(type: HintViewType) {}

    open suspend fun onResume(type: HintViewType) {}

    open suspend fun dismiss() {}

    open suspend fun unbind() {}

    open suspend fun onHintDismissed() {}

    suspend fun onCancelled() {
        dismiss()
        unbind()
        onHintDismissed()
    }

    fun element(viewId: Int) = RemoteViewsBuilder(remoteViews!!, viewId, context, config)

    fun findView(viewId: Int) = element(viewId)

    fun findHintText(viewId: Int) = element(viewId)
}
