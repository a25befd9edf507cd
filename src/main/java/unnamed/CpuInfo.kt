package unnamed

/**
 * The CPU facts of /proc/cpuinfo and cpu0's cpufreq files.
 */
data class CpuInfo(
    val hardware: String,
    val coreCount: Int,
    val minFrequency: String,
    val maxFrequency: String,
)
