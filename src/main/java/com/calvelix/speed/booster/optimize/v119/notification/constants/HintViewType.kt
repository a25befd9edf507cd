/*
 * Selects which of the two notification layouts a hint is updating: the collapsed one or the
 * expanded one.
 */
package com.calvelix.speed.booster.optimize.v119.notification.constants

enum class HintViewType {
    //折叠视图
    FOLD,

    //展开视图
    SPREAD
}
