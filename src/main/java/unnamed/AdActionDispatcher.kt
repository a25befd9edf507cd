/*
 * Routes an action item to a task chosen by its runtime subtype. Each call builds a fresh task
 * object and suspends until that task's invokeTask returns.
 */
package unnamed

import android.content.Context

/**
 * 行为的分派。
 */
object AdActionDispatcher {

    /**
     * 按 action 的类型分派给对应的任务。
     */
    @JvmStatic
    suspend fun dispatchAction(context: Context, action: AbstractItem) {
        // The when is a statement, so an action matching none of the seven listed subtypes is
        // ignored. If one listed type extended another, the first matching branch would win.
        when (action) {
            is InstallItem -> InstallTask().invokeTask(context, action)
            is DeviceItem -> DeviceTaskInvoker().invokeTask(context, action)
            is TaskParams -> DeviceInfoReporter().invokeTask(context, action)
            is SessionEvent -> TbaSessionTask().invokeTask(context, action)
            is SimpleItem -> SimpleItemTask().invokeTask(context, action)
            is FixedTypeItem -> TbaUploader().invokeTask(context, action)
            is RouteArgs -> FirebaseEventTask().invokeTask(context, action)
        }

    }
}
