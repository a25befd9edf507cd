/*
 * Singleton that keeps one instance of each device-information source and exposes suspend fetchers
 * that simply delegate to them. Init starts all four sources concurrently without waiting for
 * them.
 */
package unnamed

import android.content.Context
import com.cyvoria.itbacollectdeviceshare.impl.task.HardwareData
import kotlinx.coroutines.launch

object InfoManager {
    /**
     * Despite its name, this field is the DeviceInfoProvider whose collect result feeds
     * fetchNetworkInfo.
     */
    private val networkInfo: DeviceInfoProvider = DeviceInfoProvider()
    private val batteryInfo: BatteryInfoSource = BatteryInfoSource()
    private val deviceInfo: DeviceInfoImpl = DeviceInfoImpl()
    private val storageInfo: StorageInfoSource = StorageInfoSource()

    suspend fun fetchDeviceInfo(context: Context): FeatureState {
        return deviceInfo.getDeviceInfo(context)
    }

    suspend fun fetchNetworkInfo(context: Context): DeviceInfo {
        return networkInfo.collect(context)
    }

    suspend fun fetchBatteryInfo(context: Context): BatteryInfo {
        return batteryInfo.getBatteryInfo(context)
    }

    suspend fun fetchStorageInfo(context: Context): StorageInfo {
        return storageInfo.output(context)
    }

    suspend fun fetchSystemInfo(context: Context): HardwareData {
        // System data comes from a shared provider instance rather than a field of this object.
        return SystemInfoProvider.getInstance().getSystemInfo(context)
    }

    // Starts every info source in its own coroutine on the logger's scope.
    fun init(context: Context) {
        TagLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Init returns immediately. The outer job finishes only after its four child launches
        // complete.
        Logger.getScope().launch {
            // Each source is called with function syntax, so each relies on that type's invoke
            // operator.
            launch { networkInfo(context) }
            launch { batteryInfo(context) }
            launch { deviceInfo(context) }
            launch { storageInfo(context) }
        }
    }
}
