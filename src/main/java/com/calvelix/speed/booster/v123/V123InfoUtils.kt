/*
 * Gathers device facts as ready-to-show strings: screen diagonal, total RAM and storage, CPU
 * details and battery details. Each function reads its source on the spot and keeps nothing
 * between calls. The sources are a system service, a sticky broadcast, a proc or sys file, or a
 * hidden framework class reached by reflection. The CPU and battery readers fall back to
 * placeholders such as "Unknown", "0" or 0 mAh instead of throwing.
 */
package com.calvelix.speed.booster.v123

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.WindowManager
import java.io.File
import java.util.Locale
import kotlin.math.sqrt
import unnamed.AppMemoryInspector
import unnamed.CpuInfo

/**
 * The device facts shown by the result page's device-info panel.
 */
object V123InfoUtils {

    data class Battery(
        val totalCapacity: String,
        val voltage: String,
        val charging: String,
        val technology: String,
    )

    /**
     * Diagonal of the display in inches, from its real size and dpi, e.g. "6.4Inch".
     */
    fun getScreenSize(context: Context): String {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        display.getRealMetrics(metrics)
        val realSize = Point()
        display.getRealSize(realSize)
        /**
         * Pixels divided by dots per inch gives inches per side. For example, 1080 by 2340 px at
         * 400 dpi gives 2.7 and 5.85 inches, a diagonal of about 6.44, shown as "6.4Inch".
         */
        val x = realSize.x / metrics.xdpi
        val y = realSize.y / metrics.ydpi
        val inch = sqrt((x * x + y * y).toDouble())
        /**
         * Locale.US keeps the decimal separator a dot whatever the device locale.
         */
        return String.format(Locale.US, "%.1fInch", inch)
    }

    fun getTotalMemory(context: Context): String =
        Formatter.formatFileSize(context, AppMemoryInspector.getTotalMemory(context))

    fun getTotalStorage(context: Context): String {
        // Measures the primary external storage volume; totalBytes is its full size, not its free
        // space.
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        return Formatter.formatFileSize(context, stat.totalBytes)
    }

    /**
     * Hardware name and core count from /proc/cpuinfo, cpu0's clock range in MHz (plain numbers;
     * the panel adds the unit). Missing values stay "Unknown" / 0.
     */
    fun getCpuInfo(): CpuInfo {
        var hardware = "Unknown"
        var cores = 0
        val cpuinfo = File("/proc/cpuinfo")
        if (cpuinfo.exists()) {
            try {
                // Matching ignores case. The hardware value is the original line's text after the
                // first colon, up to any second colon. Every line naming a CPU architecture adds
                // one to cores.
                cpuinfo.forEachLine { line ->
                    val lower = line.lowercase(Locale.ROOT)
                    if (lower.startsWith("hardware")) {
                        val items = line.split(":")
                        if (items.size > 1) hardware = items[1].trim()
                    } else if (lower.contains("cpu architecture")) {
                        cores++
                    }
                }
            } catch (e: Exception) {
                // A read that fails partway keeps whatever values were found before the failure.
                e.printStackTrace()
            }
        }
        return CpuInfo(hardware, cores, readMhz("cpuinfo_min_freq"), readMhz("cpuinfo_max_freq"))
    }

    private fun readMhz(name: String): String {
        val file = File("/sys/devices/system/cpu/cpu0/cpufreq/$name")
        return try {
            (file.readText().trim().toLong() / 1000).toString()
        } catch (e: Exception) {
            "0"
        }
    }

    fun getBatteryInfo(context: Context): Battery {
        // A null receiver returns the last sticky battery broadcast without registering anything.
        // A null result leaves voltage 0, charging "Not charging" and technology "Unknown".
        val intent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val capacity = getBatteryCapacity(context).toInt()
        val voltage = intent?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0
        // Only AC and USB are named; every other plug value shows as "Not charging".
        val charging = when (intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) {
            BatteryManager.BATTERY_PLUGGED_AC -> "AC Charging"
            BatteryManager.BATTERY_PLUGGED_USB -> "USB Charging"
            else -> "Not charging"
        }
        val technology = intent?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: "Unknown"
        // Capacity is truncated to whole mAh, and voltage arrives in millivolts, so 3850 becomes
        // "3.85 V".
        return Battery(
            "$capacity mAh",
            String.format(Locale.US, "%.2f V", voltage / 1000.0),
            charging,
            technology,
        )
    }

    private fun getBatteryCapacity(context: Context): Double {
        return try {
            // Reads the capacity from the internal PowerProfile class by reflection. Any failure
            // along the way yields 0.0, shown as "0 mAh".
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val powerProfile = powerProfileClass.getConstructor(Context::class.java).newInstance(context)
            powerProfileClass.getMethod("getBatteryCapacity").invoke(powerProfile) as Double
        } catch (e: Exception) {
            0.0
        }
    }
}
