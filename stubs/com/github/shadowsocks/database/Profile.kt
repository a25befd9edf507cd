// Stand-in for shadowsocks-android's core module (not published to any registry): no tunnel, no service, no network.
package com.github.shadowsocks.database

/**
 * Only six fields, where shadowsocks-android's profile also has route, plugin and more.
 */
data class Profile(
    var id: Long = 0,
    var name: String? = "",
    var host: String = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "aes-256-gcm",
)
