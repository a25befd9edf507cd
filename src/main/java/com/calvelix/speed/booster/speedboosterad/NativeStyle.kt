/*
 * Layout choices for native ads; SpeedBoosterVpnAdView.bindStyle maps each one to a bind method.
 */
package com.calvelix.speed.booster.speedboosterad

enum class NativeStyle {
    BANNER, BANNER_BIG, BIG_1, BIG_2, BIG_LR
}
