package unnamed

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.cyvoria.itbacollectdeviceshare.api.tba.receiver.TabBatteryReceiver
import com.cyvoria.itbacollectdeviceshare.utils.GeneralUtils
import kotlinx.coroutines.withContext

class StorageInfoSource : InfoProvider<StorageInfo> {

    override suspend fun prepare(context: Context): ContentState {
        TagLogger.log(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        return ContentState.ObservableState(InfoData.create())
    }

    // Reads the sticky battery broadcast; falls back to 100 when no intent is delivered.
    suspend fun getBatteryLevel(context: Context): Double = withContext(DispatcherHolder.getLogSink()) {
        val batteryLevelFilter = IntentFilter()
        batteryLevelFilter.addAction(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        val batteryLevelReceiver = TabBatteryReceiver()
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(batteryLevelReceiver, batteryLevelFilter, Context.RECEIVER_NOT_EXPORTED) else context.registerReceiver(batteryLevelReceiver, batteryLevelFilter)
        val batteryLevel = intent?.getIntExtra(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), 100
        ) ?: 100
        context.unregisterReceiver(batteryLevelReceiver)
        return@withContext batteryLevel.toDouble()
    }

    // Maps the raw key from GeneralUtils to its label; unknown or missing keys give an empty string.
    fun resolveTypeLabel(context: Context): String {
        return when (GeneralUtils.getTypeKey(context)) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) -> {
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            }
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) -> {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) -> {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) -> {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
            else -> {
                ""
            }
        }
    }

    override suspend fun output(context: Context): StorageInfo {
        val networkInfo = InfoManager.fetchNetworkInfo(context)
        val oafield = networkInfo.getId()
        val oof2 = DeviceInfoUtils.getClientTimestamp()
        val oof = DeviceInfoUtils.getOsVersion()
        val oof1 = ""
        val oof6 = ""
        val oof5 = ""
        val z = GeneralUtils.getDeviceId(context)
        val x = DeviceInfoUtils.getAppVersion(context)
        val x1 = DeviceInfoUtils.getDeviceModel()
        val x5 = DeviceInfoUtils.getBootTime()
        val x2 = DeviceInfoUtils.getBrand()
        val weLog = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

        val x3 = resolveTypeLabel(context)
        val x4 = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

        val d = Build.MANUFACTURER
        val p = DeviceInfoUtils.getLanguage()
        val v = DeviceInfoUtils.getSystemLocale()
        val r = networkInfo.getOperator()
        val b1 = getBatteryLevel(context)
        val b2 = DeviceInfoUtils.getTimeZone()
        val oof3 = networkInfo.getCountry()
        val oof4 = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + Build.ID
        val names = DeviceInfoUtils.getTotalMemory(context)
        val ramLoa = DeviceInfoUtils.getAvailableMemory(context)
        val utils = DeviceInfoUtils.getAdvertisingId(context)

        return StorageInfo(
            oafield,
            oof2,
            oof,
            oof1,
            oof6,
            oof5,
            z,
            x,
            x1,
            x5,
            x2,
            weLog,
            x3,
            x4,
            d,
            p,
            v,
            r,
            b1,
            b2,
            oof3,
            oof4,
            names,
            ramLoa,
            utils
        )
    }

}
