// Stand-in for shadowsocks-android's core module (not published to any registry): no tunnel, no service, no network.
package com.github.shadowsocks.bg

object BaseService {
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped,
    }
}
