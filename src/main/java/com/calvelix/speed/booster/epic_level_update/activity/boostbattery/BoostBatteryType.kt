/*
 * Two screen modes, each mapped to a fixed display title.
 */
package com.calvelix.speed.booster.epic_level_update.activity.boostbattery

enum class BoostBatteryType {
    BOOST,BATTERY;


    val title: String
        get() = when (this) {
            BOOST -> "Boost"
            BATTERY -> "Battery"
        }
}
