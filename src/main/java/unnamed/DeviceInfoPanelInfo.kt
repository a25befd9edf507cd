/*
 * Holds device details (model, screen, memory, processor and battery figures) as text; every field
 * defaults to an empty string, so callers may supply any subset.
 */
package unnamed

data class DeviceInfoPanelInfo(
    val model: String = "",
    val screenSize: String = "",
    val ram: String = "",
    val storage: String = "",

    val androidVCode: String = "",
    val cpuInfo: String = "",
    val cpuCores: String = "",
    val clockRange: String = "",

    val totalCapacity: String = "",
    val voltage: String = "",
    val charging: String = "",
    val technology: String = "",
)
