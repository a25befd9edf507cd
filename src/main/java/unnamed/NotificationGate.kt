/*
 * Reads the config on every call; nothing is cached here.
 */
package unnamed

/** Whether the charger reminder may show: remote config RocketT.RK_pop.one. */
object NotificationGate {
    fun isAllowed(): Boolean = RemoteConfigManager.getInstance().rocketConfig.RK_pop.one
}
