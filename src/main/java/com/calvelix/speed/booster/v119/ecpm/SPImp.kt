/*
 * Five named Double values, annotated @Keep so code shrinking leaves class and field names
 * unchanged.
 */
package com.calvelix.speed.booster.v119.ecpm

import androidx.annotation.Keep

@Keep
data class SPImp(
    val AdLTV_OneDay_Top10Percent: Double,
    val AdLTV_OneDay_Top20Percent: Double,
    val AdLTV_OneDay_Top30Percent: Double,
    val AdLTV_OneDay_Top40Percent: Double,
    val AdLTV_OneDay_Top50Percent: Double
)
