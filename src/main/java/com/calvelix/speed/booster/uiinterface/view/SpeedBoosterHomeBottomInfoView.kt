package com.calvelix.speed.booster.uiinterface.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.calvelix.speed.booster.databinding.SpeedBoosterViewHomeBottomInfoBinding
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBSaverActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.util.Locale
import kotlin.math.sqrt
import unnamed.AppMemoryInspector
import unnamed.CpuInfo
import unnamed.IntentBuilder
import unnamed.roundTo

/**
 * Text shown here is built by string concatenation.
 */
@SuppressLint("SetTextI18n")
class SpeedBoosterHomeBottomInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleEventObserver {

    /**
     * Attaches the inflated layout directly as this FrameLayout's child.
     */
    private val binding =
        SpeedBoosterViewHomeBottomInfoBinding.inflate(LayoutInflater.from(context), this, true)
    //电池广播
    private var batteryReceiver: BatteryReceiver? = null

    //获取 CPU 信息，包括型号、核心数和频率
    private val cpuInfo: CpuInfo
        get() {
            // Reads /proc/cpuinfo and cpu0's cpufreq files again on every access, so each read of
            // this property repeats the file I/O. Defaults remain when a file is missing, empty or
            // unparsable.
            var hw = "Unknown"         // 硬件信息字符串，默认为 "Unknown"
            var arch = 0               // 含 "cpu architecture" 的行数，初始值为 0
            var freq = "0.0MHz"
            var maxFreq = "0.0MHz"
            val cpuinfo = File("/proc/cpuinfo")  // 创建一个对象来访问 CPU 信息文件
            if (cpuinfo.exists()) {
                val fileReader = BufferedReader(FileReader(cpuinfo))  // 创建一个缓冲区读取器，用于读取 CPU 信息文件
                try {
                    while (true) {
                        val fileLine = fileReader.readLine() ?: break
                        val s = fileLine.lowercase(Locale.ROOT)
                        if (s.contains("hardware")) {
                            val items = fileLine.split(":")
                            if (items.size > 1) {
                                // Keeps the text after the first ':' with all spaces removed. A
                                // later "hardware" line overwrites an earlier one.
                                hw = items[1].trim().replace(" ", "")
                            }
                            continue
                        }
                        if (fileLine.lowercase(Locale.ROOT).contains("cpu architecture")) {
                            // This count is used as the core count. /proc/cpuinfo has one "CPU
                            // architecture" line per listed core. A "hardware" line skips this
                            // check because of the continue.
                            arch++
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    fileReader.close()
                }
            }
            var mFile = File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")
            if (mFile.exists()) {
                val inputStream: FileInputStream
                try {
                    inputStream = FileInputStream(mFile)
                    val buffer = ByteArray(1024)
                    var str = ""
                    var len: Int
                    while (inputStream.read(buffer).also { len = it } != -1) str += String(buffer, 0, len)
                    inputStream.close()
                    if (str.trim().isNotEmpty()) {
                        // The cpufreq files hold kHz, for example "1804800" gives 1804.8 and then
                        // "1804 MHz". toInt drops the rounded decimal.
                        maxFreq = (str.toDouble() / 1000.0f).roundTo(1)
                            .toInt().toString() + " MHz"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mFile = File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq")
            if (mFile.exists()) {
                val inputStream: FileInputStream
                try {
                    inputStream = FileInputStream(mFile)
                    val buffer = ByteArray(1024)
                    var str = ""
                    var len: Int
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        str += String(buffer, 0, len)
                    }
                    inputStream.close()
                    if (str.trim().isNotEmpty()) {
                        freq = (str.toDouble() / 1000.0f).roundTo(1)
                            .toInt().toString() + " MHz"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return CpuInfo(
                hw,
                arch, freq, maxFreq
            )
        }

    //获取屏幕的物理尺寸（对角线长度，单位：英寸）
    private val inch: String
        get() {
            // 获取默认显示对象
            val display = (context as Activity).windowManager.defaultDisplay
            // 创建DisplayMetrics对象
            val metrics = DisplayMetrics()
            // 将显示信息保存到DisplayMetrics对象
            display.getMetrics(metrics)
            // 创建Point对象
            val realSize = Point()
            // 将屏幕的真实尺寸保存到Point对象
            display.getRealSize(realSize)
            // 获取真实宽度
            val screenRealWidth = realSize.x
            // 获取真实高度
            val screenRealHeight = realSize.y
            // 计算横向英寸数
            val x = screenRealWidth / metrics.xdpi
            // 计算纵向英寸数
            val y = screenRealHeight / metrics.ydpi
            // 计算出屏幕到底是多少英寸
            var inch = sqrt((x * x + y * y).toDouble())
            return "${inch.roundTo(1)}Inch"
        }
    private val resolution: String
        get() {
            val display = (context as Activity).windowManager.defaultDisplay
            val realSize = Point()
            display.getRealSize(realSize)
            // Height comes first, for example "2400 X 1080".
            return "${realSize.y} X ${realSize.x}"
        }
    private val totalStorage: String
        get() {
            // This is the total size of the primary shared storage volume, formatted in the
            // device's units.
            val path = Environment.getExternalStorageDirectory().path
            val stat = StatFs(path)
            return Formatter.formatFileSize(context, stat.totalBytes)
        }

    private fun getBatteryCapacity(
        view: SpeedBoosterHomeBottomInfoView
    ): Double {
        var batteryCapacity = 0.0
        try {
            // Reads the rated capacity through reflection on an internal framework class. Any
            // exception is swallowed and 0.0 is returned.
            val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(
                    Context::class.java
                ).newInstance(view.context)
            batteryCapacity = Class.forName("com.android.internal.os.PowerProfile")
                .getMethod("getBatteryCapacity")
                .invoke(powerProfile) as Double
        } catch (e: Exception) {
        }
        return batteryCapacity
    }

    fun openBatterySaver(view: SpeedBoosterHomeBottomInfoView, plugged: View) {
        IntentBuilder.from(view.context).start(SpeedBoosterBSaverActivity::class)
    }


    /**
     * Fills the static device fields once, then listens for battery changes.
     * ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once.
     */
    fun startBatteryMonitor() {
        val manufacturer = Build.BRAND
        val model = Build.MODEL
        binding.deviceModel.text = manufacturer + model
        binding.screenSize.text = inch
        binding.screenResolution.text = resolution
        binding.totalMemory.text = Formatter.formatFileSize(
            context,
            AppMemoryInspector.getTotalMemory(context)
        )
        binding.storage.text = totalStorage
        binding.androidVersion.text = Build.VERSION.RELEASE
        // 电池保护模式
        binding.batteryProtect.setOnClickListener { plugged -> openBatterySaver(this@SpeedBoosterHomeBottomInfoView, plugged as View) }
        cpuInfo.run {
            binding.cpuModel.text = hardware
            binding.cpuCores.text = coreCount.toString()
            binding.cpuFrequency.text =
                minFrequency + " - " + maxFrequency
        }

        // 初始化 BroadcastReceiver
        batteryReceiver = BatteryReceiver { intent ->
            val health = when (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1)) {
                BatteryManager.BATTERY_HEALTH_GOOD -> "Good"  // 电池状态良好
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"  // 电池过热
                BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"  // 电池损坏
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over voltage"  // 电池电压异常
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "Unspecified failure"
                else -> "Unknown"
            }
            binding.batteryHealth.text = health
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            // Treats EXTRA_LEVEL as a percentage out of 100. Level 57 with a 4000 mAh capacity
            // gives 0.57 and then 2280 mAh remaining.
            val batteryPercentage = level / 100.0f // 计算电池剩余百分比
            // Gives 0 when the reflective lookup fails, so both mAh fields then show 0.
            val batteryCapacity = getBatteryCapacity(this).toInt() // 获取电池总容量
            val capacity = (batteryCapacity * batteryPercentage).toInt() // 计算电池剩余容量
            // The background switches at 50%. Exactly 50% takes the second resource.
            if (batteryPercentage < 0.5f){
                binding.batteryProtect.setBackgroundResource(2131231685)
            }else{
                binding.batteryProtect.setBackgroundResource(2131231684)
            }
            binding.batteryLevel.text = "$capacity mAh / ${(batteryPercentage * 100.0f).toInt()} %" // 更新剩余电池容量和百分比
            binding.batteryCapacity.text = "$batteryCapacity mAh" // 更新电池总容量
            val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
            // EXTRA_VOLTAGE is in millivolts, so 3850 becomes "3.85 V".
            val voltageStr = "${(voltage.toDouble() / 1000.0f).roundTo(2)} V" // 格式化电池电压为V
            binding.batteryVoltage.text = voltageStr

            binding.batteryTechnology.text = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
                ?: "Unknown" // 更新电池技术类型，如Li-ion or Li-Poly

            val batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
            val status = when (batteryStatus) {
                BatteryManager.BATTERY_STATUS_CHARGING -> "Charging"  // 电池正在充电
                BatteryManager.BATTERY_STATUS_DISCHARGING -> "Discharging"  // 电池正在放电
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "Not charging"  // 电池未充电
                BatteryManager.BATTERY_STATUS_FULL -> "Full"  // 电池已充满
                else -> "Unknown"
            }
            // The indicator shows for Charging, Discharging and Full, and is hidden only for
            // Unknown and Not charging.
            if (status == "Unknown" || status == "Not charging") {
                binding.chargingIndicator.visibility = GONE
            } else {
                binding.chargingIndicator.visibility = VISIBLE
            }
            binding.batteryStatus.text = status // 电池状态（充电/放电/未充电/充满）
            // 获取电池充电方式：交流电、USB 或未充电
            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
            // Any other plug type, including wireless, is shown as "Not charging".
            val isCharging = when (plugged) {
                BatteryManager.BATTERY_PLUGGED_AC -> "AC Charging"
                BatteryManager.BATTERY_PLUGGED_USB -> "USB Charging"
                else -> "Not charging"
            }
            binding.chargeType.text = isCharging
        }

        // 注册 BroadcastReceiver
        context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    // 注销电池BroadcastReceiver
    fun stopBatteryMonitor() {
        // Does nothing if startBatteryMonitor never ran.
        batteryReceiver?.let {
            context.unregisterReceiver(it)
        }
    }

    /**
     * Takes effect only once the view is added as an observer. Registration is then tied to
     * ON_CREATE and unregistration to ON_DESTROY.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            startBatteryMonitor()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopBatteryMonitor()
        }
    }

    fun setBatteryClickListener(clickListener: OnClickListener) {
        binding.batteryCard.setOnClickListener(clickListener)
    }

    fun setCpuOnClickListener(clickListener: OnClickListener) {
        binding.cpuCard.setOnClickListener(clickListener)
    }

    fun setDeviceOnClickListener(clickListener: OnClickListener) {
        binding.deviceCard.setOnClickListener(clickListener)
    }
}
