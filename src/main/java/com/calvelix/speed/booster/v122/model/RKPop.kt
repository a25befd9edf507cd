/*
 * Pairs two boolean flags, named one and two, for RocketT.
 */
package com.calvelix.speed.booster.v122.model

import androidx.annotation.Keep

@Keep data class RKPop(val one: Boolean, val two: Boolean)
