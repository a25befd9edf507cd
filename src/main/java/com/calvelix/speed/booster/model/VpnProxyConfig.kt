/*
 * Holds the parsed server list as immutable values; equality and copy come from the data classes.
 */
package com.calvelix.speed.booster.model

/**
 * The remote-config server list (`vConfigs`): {"proxy":[{"nHost":…,"nName":…}]}. Every field has a
 * default, so Gson leaves an absent key at it instead of null.
 */
data class VpnProxyConfig(val proxy: List<Item> = emptyList()) {
    data class Item(val nHost: String = "", val nName: String = "")
}
