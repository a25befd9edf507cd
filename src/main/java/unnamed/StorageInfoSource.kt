/*
 * Builds a StorageInfo device record for an InfoProvider. output gathers identifiers, locale,
 * network, memory and battery values, mostly from DeviceInfoUtils, GeneralUtils and a single
 * network snapshot, and passes them in order to the StorageInfo constructor. prepare only logs a
 * label and returns an observable state wrapping a fresh InfoData.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.cyvoria.itbacollectdeviceshare.api.tba.receiver.TabBatteryReceiver
import com.cyvoria.itbacollectdeviceshare.utils.GeneralUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorageInfoSource : InfoProvider<StorageInfo> {

    override suspend fun prepare(context: Context): ContentState {
        TagLogger.log(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        // The state wraps a fresh InfoData and does not depend on the context.
        return ContentState.ObservableState(InfoData.create())
    }

    // Reads the sticky battery broadcast; falls back to 100 when no intent is delivered.
    suspend fun getBatteryLevel(context: Context): Double = withContext(Dispatchers.IO) {
        val batteryLevelFilter = IntentFilter()
        batteryLevelFilter.addAction(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        val batteryLevelReceiver = TabBatteryReceiver()
        // From Android 13 (TIRAMISU) on, the RECEIVER_NOT_EXPORTED flag is passed.
        // registerReceiver returns the current sticky intent matching the filter, or null if there
        // is none, so the value is read at once without waiting for a broadcast.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(batteryLevelReceiver, batteryLevelFilter, Context.RECEIVER_NOT_EXPORTED) else context.registerReceiver(batteryLevelReceiver, batteryLevelFilter)
        // The default of 100 covers both a missing extra and a null intent.
        val batteryLevel = intent?.getIntExtra(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), 100
        ) ?: 100
        // The receiver is only needed for the sticky intent that registration returns, so it is
        // unregistered before returning and does not stay registered.
        context.unregisterReceiver(batteryLevelReceiver)
        return@withContext batteryLevel.toDouble()
    }

    // Maps the raw key from GeneralUtils to its label; unknown or missing keys give an empty string.
    fun resolveTypeLabel(context: Context): String {
        // The branches are checked in order, and the first matching key wins.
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
        // This one network snapshot supplies the client id, operator and country, so all three
        // come from the same lookup.
        val networkInfo = InfoManager.fetchNetworkInfo(context)
        val clientId = networkInfo.getId()
        val clientTs = DeviceInfoUtils.getClientTimestamp()
        val osVersion = DeviceInfoUtils.getOsVersion()
        // These three fields are always empty strings.
        val extra1 = ""
        val extra2 = ""
        val extra3 = ""
        val deviceId = GeneralUtils.getDeviceId(context)
        val appVersion = DeviceInfoUtils.getAppVersion(context)
        val model = DeviceInfoUtils.getDeviceModel()
        val bootTime = DeviceInfoUtils.getBootTime()
        val brand = DeviceInfoUtils.getBrand()
        val logTag = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

        val deviceType = resolveTypeLabel(context)
        val label = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

        val manufacturer = Build.MANUFACTURER
        val language = DeviceInfoUtils.getLanguage()
        val locale = DeviceInfoUtils.getSystemLocale()
        val operator = networkInfo.getOperator()
        // This is the only suspending call here, and it moves to the IO dispatcher for the battery
        // read.
        val batteryLevel = getBatteryLevel(context)
        val timeZone = DeviceInfoUtils.getTimeZone()
        val country = networkInfo.getCountry()
        // A decoded prefix is joined to the platform Build.ID.
        val buildId = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + Build.ID
        val totalMemory = DeviceInfoUtils.getTotalMemory(context)
        val availableMemory = DeviceInfoUtils.getAvailableMemory(context)
        val advertisingId = DeviceInfoUtils.getAdvertisingId(context)

        // The arguments are positional, so their order must match the StorageInfo constructor.
        // Reordering any of them would put values into the wrong fields, and where two neighbours
        // have the same type the compiler would not catch it.
        return StorageInfo(
            clientId,
            clientTs,
            osVersion,
            extra1,
            extra2,
            extra3,
            deviceId,
            appVersion,
            model,
            bootTime,
            brand,
            logTag,
            deviceType,
            label,
            manufacturer,
            language,
            locale,
            operator,
            batteryLevel,
            timeZone,
            country,
            buildId,
            totalMemory,
            availableMemory,
            advertisingId
        )
    }

}
