/*
 * Combines one RKPop and one RKTime into a single value.
 */
package com.calvelix.speed.booster.v122.model

import androidx.annotation.Keep

@Keep data class RocketT(val RK_pop: RKPop, val RK_time: RKTime)
