/*
 * Reads one flag from the RemoteConfigManager singleton on every call; nothing is cached here.
 */
package unnamed

/**
 * Whether the boost, battery and cpu cards are offered: the remote "adam" switch.
 */
object DeviceCapability {
    fun isSupported(): Boolean = RemoteConfigManager.getInstance().isAdamEnabled
}
