/*
 * requestPermission is the only suspending member; the other four are plain callbacks.
 */
package unnamed

/** What the VPN button tells its screen about a connect or disconnect. */
interface VpnButtonListener {
    fun onConnectStart()

    fun onConnectSuccess()

    fun onConnectFail()

    fun onDisconnectClick()

    suspend fun requestPermission(): Boolean
}
