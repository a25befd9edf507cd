/*
 * notifyConnectStart has an empty body, so calling it does nothing.
 */
package unnamed

object VpnAgent {
    fun notifyConnectStart() {
    }
}
