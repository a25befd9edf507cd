/*
 * Every tracked item extends AbstractItem. Each TbaTask subclass binds one item type to an event
 * name, which BitcodeClient.send carries with the item. Subclasses either change the name per
 * item, as SimpleItemTask does for ad revenue, or act on the result, as DeviceInfoReporter does.
 * FirebaseEventTask sends to Analytics instead.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.cyvoria.itbacollectdeviceshare.impl.task.HardwareData

/** An item for the tracking server; the dispatcher picks its task by type. */
abstract class AbstractItem {
    open val viewType: Int get() = 0
}

class SessionEvent : AbstractItem()

open class SimpleItem : AbstractItem()

class AdRevenueEvent(
    val revenue: Double,
    val currency: String,
    val bidType: String,
    val network: String,
    val adSourceId: String,
    val placement: String,
    val adUnitId: String,
    val adScene: String,
    val adFormat: String,
    val precision: String,
    val loadIp: String,
    val impressionIp: String,
    val sdkVersion: String
) : SimpleItem()

open class InstallItem : AbstractItem()

open class DeviceItem : AbstractItem()

class RouteArgs(val name: String = "", val params: Bundle? = null) : AbstractItem()

class TaskParams(val systemInfo: HardwareData, val storageInfo: StorageInfo) : AbstractItem()

/** Sends its item to the tracking server as the report [event]. */
open class TbaTask<T : AbstractItem>(private val event: String) {
    protected open fun eventOf(item: T) = event

    open suspend fun invokeTask(context: Context, item: T): Boolean = BitcodeClient.send(context, eventOf(item), item)
}

class InstallTask : TbaTask<InstallItem>("install")

class DeviceTaskInvoker : TbaTask<DeviceItem>("device")

class TbaSessionTask : TbaTask<SessionEvent>("session")

class TbaUploader : TbaTask<FixedTypeItem>("fixed")

class SimpleItemTask : TbaTask<SimpleItem>("simple") {
    /**
     * AdRevenueEvent is a SimpleItem, so it runs through this task but is reported as ad_revenue.
     */
    override fun eventOf(item: SimpleItem) = if (item is AdRevenueEvent) "ad_revenue" else "simple"
}

class DeviceInfoReporter : TbaTask<TaskParams>("install_device") {
    /**
     * markDone runs only after a send that returned true, and that result is returned unchanged.
     */
    override suspend fun invokeTask(context: Context, item: TaskParams) =
        super.invokeTask(context, item).also { if (it) InstallInfoStore.markDone() }
}

class FirebaseEventTask {
    /**
     * A missing params bundle is sent as an empty one.
     */
    suspend fun invokeTask(context: Context, item: RouteArgs) = Analytics.track(context, item.name, item.params ?: Bundle())
}
