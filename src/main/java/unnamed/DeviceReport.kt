/*
 * Gathers device facts for reporting. DeviceInfoUtils reads clock, locale, memory and build
 * values, one call for each. SystemInfoProvider packs build, screen and CPU frequency data into a
 * HardwareData, and BatteryInfoSource reads the last battery broadcast. StorageInfo and DeviceInfo
 * only hold values given to them. Every read queries the system at call time, and the only thing
 * kept is the SystemInfoProvider singleton.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.cyvoria.itbacollectdeviceshare.impl.task.HardwareData
import java.io.File
import java.util.Locale
import java.util.TimeZone
import kotlin.math.sqrt

/** The ids kept by [DeviceInfoProvider]. */
data class DeviceInfo(val gaid: String, val androidId: String, val networkIp: String, val uuid: String) {
    /** The per-install id. */
    fun getId(): String = uuid

    /**
     * Reads the operator name from the application's TelephonyManager; if the service is missing
     * or of another type, the result is an empty string.
     */
    fun getOperator(): String =
        (BitcodeClient.application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.networkOperatorName ?: ""

    fun getCountry(): String = getCountryCode()
}

object DeviceInfoUtils {
    fun getClientTimestamp(): Long = System.currentTimeMillis()

    fun getOsVersion(): String = unnamed.getOsVersion()

    fun getAppVersion(context: Context): String = getVersionName(context)

    fun getDeviceModel(): String = getModel()

    /**
     * The boot instant is the current wall clock minus the time since boot, deep sleep included,
     * so changing the wall clock shifts the result.
     */
    fun getBootTime(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    fun getBrand(): String = unnamed.getBrand()

    fun getLanguage(): String = Locale.getDefault().language

    fun getSystemLocale(): String = getLocale()

    fun getTimeZone(): String = TimeZone.getDefault().id

    fun getTotalMemory(context: Context): Long = memoryInfo(context).totalMem

    fun getAvailableMemory(context: Context): Long = memoryInfo(context).availMem

    suspend fun getAdvertisingId(context: Context): String = getGaid(context)

    /**
     * Fills a new MemoryInfo on each call, so total and available memory come from separate
     * queries; the cast throws if no ActivityManager is returned.
     */
    private fun memoryInfo(context: Context) = ActivityManager.MemoryInfo().also {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
    }
}

/**
 * A flat record of the values passed in; nothing here fills them in or checks them.
 */
data class StorageInfo(
    val clientId: String,
    val clientTs: Long,
    val osVersion: String,
    val extra1: String,
    val extra2: String,
    val extra3: String,
    val deviceId: String,
    val appVersion: String,
    val model: String,
    val bootTime: Long,
    val brand: String,
    val logTag: String,
    val deviceType: String,
    val label: String,
    val manufacturer: String,
    val language: String,
    val locale: String,
    val operator: String,
    val batteryLevel: Double,
    val timeZone: String,
    val country: String,
    val buildId: String,
    val totalMemory: Long,
    val availableMemory: Long,
    val advertisingId: String
)

/** The hardware description of the install report. */
class SystemInfoProvider {
    companion object {
        /**
         * Created when the companion loads, so getInstance always returns the same provider, which
         * keeps no state of its own.
         */
        private val instance = SystemInfoProvider()

        fun getInstance() = instance
    }

    @Suppress("DEPRECATION")
    suspend fun getSystemInfo(context: Context): HardwareData {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // The diagonal in inches comes from pixels over dots per inch on each axis: 1080 px at 400
        // xdpi and 2400 px at 400 ydpi give sqrt(2.7² + 6²) ≈ 6.58, which is formatted as "6.6".
        val inches = sqrt((width / metrics.xdpi).let { it * it } + (height / metrics.ydpi).let { it * it })
        // The suppression covers deprecated Build fields such as CPU_ABI and CPU_ABI2. The radio
        // version fills both radio_version and baseband_ver. is_tablet is 1 when the smallest
        // screen width is at least 600 dp, and 0 otherwise.
        return HardwareData(
            model = Build.MODEL,
            brand = Build.BRAND,
            product = Build.PRODUCT,
            release = Build.VERSION.RELEASE,
            sdk_version_code = Build.VERSION.SDK_INT.toString(),
            physical_size = String.format(Locale.US, "%.1f", inches),
            cpu_type = System.getProperty("os.arch"),
            cpu_min = readCpuFile("cpuinfo_min_freq"),
            cpu_max = readCpuFile("cpuinfo_max_freq"),
            cpu_cur = readCpuFile("scaling_cur_freq"),
            manufacturer_name = Build.MANUFACTURER,
            board = Build.BOARD,
            display = Build.DISPLAY,
            id = Build.ID,
            bootloader = Build.BOOTLOADER,
            finger_print = Build.FINGERPRINT,
            host = Build.HOST,
            hardware = Build.HARDWARE,
            device = Build.DEVICE,
            user = Build.USER,
            radio_version = Build.getRadioVersion(),
            tags = Build.TAGS,
            time = Build.TIME.toString(),
            type = Build.TYPE,
            base_os = Build.VERSION.BASE_OS,
            baseband_ver = Build.getRadioVersion(),
            resolution = "${width}x$height",
            screen_density = metrics.density.toString(),
            screen_density_dpi = metrics.densityDpi.toString(),
            cpu_abi = Build.CPU_ABI,
            cpu_abi2 = Build.CPU_ABI2,
            abis = Build.SUPPORTED_ABIS.joinToString(","),
            is_tablet = if (context.resources.configuration.smallestScreenWidthDp >= 600) 1 else 0
        )
    }

    /**
     * Reads cpu0's cpufreq file of the given name; any failure, such as a missing or unreadable
     * file, gives null instead of an exception.
     */
    private fun readCpuFile(name: String): String? =
        runCatching { File("/sys/devices/system/cpu/cpu0/cpufreq/$name").readText().trim() }.getOrNull()
}

data class BatteryInfo(val level: Int, val scale: Int, val isCharging: Boolean)

class BatteryInfoSource : InfoProvider<BatteryInfo> {
    suspend fun getBatteryInfo(context: Context): BatteryInfo {
        // With a null receiver nothing is registered: the call returns the sticky
        // ACTION_BATTERY_CHANGED intent, which holds the last battery state, or null if there is
        // none.
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // With no intent every value falls back to -1, and a status of -1 counts as not charging;
        // both CHARGING and FULL count as charging.
        val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // Level and scale are returned as they are: level 45 with scale 100 means 45%.
        return BatteryInfo(
            intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1,
            intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1,
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        )
    }
}

class DeviceInfoImpl : InfoProvider<FeatureState> {
    /**
     * Returns a new default FeatureState on each call.
     */
    suspend fun getDeviceInfo(context: Context): FeatureState = FeatureState()
}

class SidebarStore
class DataStore
class MediaFilesHolder
class SimCardRecord
class LocationAddressBuilder
class SyncStore
class SettingsStore
class NetworkSnapshot

object DeviceInfoCollector {
    @JvmField
    var sensorCount: Int = 0
}
