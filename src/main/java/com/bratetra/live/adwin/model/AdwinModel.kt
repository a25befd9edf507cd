/*
 * Named ad pair: an optional online ad with a required local fallback.
 */
package com.bratetra.live.adwin.model

import java.io.Serializable

data class AdwinModel internal constructor(
    val name: String,
    val online: Ad?,
    val local: Ad
): Serializable
