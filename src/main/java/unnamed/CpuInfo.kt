package unnamed

/**
 * The CPU facts of /proc/cpuinfo and cpu0's cpufreq files. The device panel reads them under
 * the names name / cores / minClock / maxClock.
 */
data class CpuInfo(
    val hardware: String,
    val coreCount: Int,
    val minFrequency: String,
    val maxFrequency: String,
) {
    val name: String
        get() = hardware

    val cores: Int
        get() = coreCount

    val minClock: String
        get() = minFrequency

    val maxClock: String
        get() = maxFrequency
}
