/*
 * A fixed set of ad type codes used as constants for ad kinds.
 */
package com.calvelix.speed.booster.speedboosterad

enum class AppAdType {
    CP, KP, NATIVE, BANNER
}
