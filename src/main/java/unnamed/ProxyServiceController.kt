package unnamed

import android.content.Intent
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.ServiceNotification
import com.github.shadowsocks.utils.a

/**
 * responsible for the proxy service state
 */
class ProxyServiceController(private val service: ProxyService) {

    var state: BaseService.State = BaseService.State.Stopped
        private set

    var restarting = false
    var notification: ServiceNotification? = null

    var trafficMonitor: TrafficMonitor? = null
    var connectionTester: ConnectionTester? = null
    var dnsTester: DnsTester? = null
    var stats: ServiceStats? = null
    var statsBackup: ServiceStats? = null

    /**
     * Any action other than shutdown or reload stops the service.
     */
    val receiver = a { _, intent ->
        when (intent.action) {
            Intent.ACTION_SHUTDOWN -> service.onShutdown()
            "com.github.shadowsocks.RELOAD" -> service.reload()
            else -> service.stop()
        }
    }

    val stateChangeHandler = StateChangeHandler(this)

    fun changeState(state: BaseService.State, msg: String? = null) {
        // The handler is notified on a real change, or on the same state again when a message is
        // given.
        if (this.state != state || msg != null) stateChangeHandler.onStateChanged(state, msg)

        // Stored after notifying, so the handler still sees the previous state through this.state.
        this.state = state
    }
}
